/*
 * Lists exams on exam_item rows with a start button registered as a child click. Each row shows
 * how far the user got as "position+1/total" plus a percentage bar. Progress comes from TestRate
 * rows stored through LitePal and matched to the exam by exam id.
 */
package com.brivatia.cn.adapter;

import android.annotation.SuppressLint;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.ExamInfo;
import com.brivatia.cn.entity.TestRate;

import java.util.List;

import org.litepal.LitePal;

public class ExamAdapter extends BaseQuickAdapter<ExamInfo, BaseViewHolder> {

    public ExamAdapter(List<ExamInfo> data) {
        super(R.layout.exam_item, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ExamInfo item) {
        helper.addOnClickListener(R.id.btn_start);
        helper.setText(R.id.tv_exam_name, item.getExamName());
        ProgressBar progressBar = helper.getView(R.id.prb);
        // Reads every TestRate row on each bind. The loop runs id-descending and stops at the
        // first match, so the newest matching row wins.
        List<TestRate> ratings = LitePal.order("id desc").find(TestRate.class);
        // With no matching TestRate row the rate stays 0, so an untouched exam shows 1/total and
        // an empty bar.
        int rate = 0;
        int total = item.getExamDtoList().size();
        if (ratings != null && ratings.size() > 0) {
            for (TestRate testRate : ratings) {
                if (testRate.getExamId() == item.getExamId()) {
                    rate = testRate.getLastPosition();
                    break;
                }
            }
        }
        helper.setText(R.id.tv_num, rate + 1 + "/" + total + "题");
        // Float division keeps the fraction: lastPosition 4 in a 10-question exam gives text 5/10
        // and progress (int)(100*0.4)=40, where integer division would have given 0.
        progressBar.setProgress((int) (100 * ((float) rate / (float) total)));
    }
}
