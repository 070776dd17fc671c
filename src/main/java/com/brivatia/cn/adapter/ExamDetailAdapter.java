/*
 * Shows one exam question per page, with previous, next and show-answer buttons registered as
 * child clicks, and judges a chosen option at once with a toast. Type 1 questions fill four radio
 * buttons labelled A. to D. from the option list. Type 4 questions are true/false, using two
 * buttons with the other two hidden. Each bind clears the group and installs a fresh listener that
 * captures this page's item and buttons.
 */
package com.brivatia.cn.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.ExamInfo;

import java.util.List;

public class ExamDetailAdapter extends BaseQuickAdapter<ExamInfo.ExamDtoListBean, BaseViewHolder> {
    public ExamDetailAdapter(List<ExamInfo.ExamDtoListBean> data) {
        super(R.layout.exam_detail_item, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ExamInfo.ExamDtoListBean item) {
        helper.addOnClickListener(R.id.btn_before).addOnClickListener(R.id.btn_next)
                .addOnClickListener(R.id.btn_look_answer);
        // The counter comes from the adapter position: the third of 20 questions shows 3/20.
        helper.setText(R.id.tv_num, helper.getAdapterPosition() + 1 + "/" + getData().size());
        helper.setText(R.id.tv_type, item.getExamTypeName());
        // Question content is stored as HTML and rendered to styled text.
        helper.setText(R.id.tv_content, Html.fromHtml(item.getContent()));
        RadioGroup group = helper.getView(R.id.rv_answer);
        RadioButton rb_answer1 = helper.getView(R.id.tv_answer1);
        RadioButton rb_answer2 = helper.getView(R.id.tv_answer2);
        RadioButton rb_answer3 = helper.getView(R.id.tv_answer3);
        RadioButton rb_answer4 = helper.getView(R.id.tv_answer4);
        // Type 1 reads option indices 0 to 3, so its option list needs at least four entries. Any
        // type other than 1 or 4 keeps the button text and visibility left by the page this view
        // showed last.
        if (item.getExamType() == 1) {
            rb_answer1.setText(getString(0) + item.getOptionList().get(0));
            rb_answer2.setText(getString(1) + item.getOptionList().get(1));
            rb_answer3.setText(getString(2) + item.getOptionList().get(2));
            rb_answer4.setText(getString(3) + item.getOptionList().get(3));
            rb_answer3.setVisibility(View.VISIBLE);
            rb_answer4.setVisibility(View.VISIBLE);
        } else if (item.getExamType() == 4) {
            rb_answer1.setText("正确");
            rb_answer2.setText("错误");
            rb_answer3.setVisibility(View.GONE);
            rb_answer4.setVisibility(View.GONE);
        }
        // A recycled page starts unanswered; the old listener ignores the cleared id -1.
        group.clearCheck();
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tv_answer1) {
                    //选项一
                    if (item.getExamType() == 1) {
                        // The button text includes the letter label, so an answer "B" matches "B.
                        // xxx" through the prefix test in Judgment.
                        Judgment(item.getAnswer(), rb_answer1.getText().toString());
                    }else if (item.getExamType() == 4) {
                        // For true/false the first button stands for "1" and the second for "0",
                        // each compared exactly with the stored answer.
                        Judgment2(item.getAnswer(),"1");
                    }
                } else if (checkedId == R.id.tv_answer2) {
                    //选项二
                    if (item.getExamType() == 1) {
                        Judgment(item.getAnswer(), rb_answer2.getText().toString());
                    }else if (item.getExamType() == 4) {
                        Judgment2(item.getAnswer(),"0");
                    }
                }else if (checkedId == R.id.tv_answer3) {
                    //选项三
                    Judgment(item.getAnswer(),rb_answer3.getText().toString());
                } else if (checkedId == R.id.tv_answer4) {
                    //选项四
                    Judgment(item.getAnswer(),rb_answer4.getText().toString());
                }
            }
        });
    }

    /**
     * Correct when the chosen label text starts with the answer, so answers must be written in the
     * same form as the letter labels.
     */
    private void Judgment(String answer, String choose) {
        if (choose.startsWith(answer)) {
            Toast.makeText(mContext, "回答正确", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "回答错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exact string comparison, used for the true/false codes.
     */
    private void Judgment2(String answer, String choose) {
        if (choose.equals(answer)) {
            Toast.makeText(mContext, "回答正确", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "回答错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps option index 0 to 3 to "A. " through "D. ". Any other index returns null, which string
     * concatenation would print as "null".
     */
    private String getString(int i) {
        if (i == 0) {
            return "A. ";
        } else if (i == 1) {
            return "B. ";
        } else if (i == 2) {
            return "C. ";
        } else if (i == 3) {
            return "D. ";
        } else {
            return null;
        }
    }
}
