/*
 * Tests the quiz screens with no server started. ExamListActivity lists two exams with their
 * progress, and ExamDetailActivity pages through the questions in a ViewPager2. Leaving the detail
 * screen saves progress as TestRate rows through LitePal. The list reads the most recently saved
 * row for each exam to show the "n/3题" label and the progress bar. page() reaches a question page
 * through the pager's inner RecyclerView and waits until that row is laid out.
 */
package com.brivatia.cn;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatia.cn.activity.ExamDetailActivity;
import com.brivatia.cn.activity.ExamListActivity;
import com.brivatia.cn.adapter.ExamDetailAdapter;
import com.brivatia.cn.dialog.AnswerDialog;
import com.brivatia.cn.entity.TestRate;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.brivatia.cn.TestSupport.nextStarted;
import static com.brivatia.cn.TestSupport.row;
import static com.brivatia.cn.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Quiz: exam list with progress, question pages, answer toasts and dialog, progress saved on pause. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @After
    public void tearDown() {
        // Pairs with TestSupport.start, which two of the tests use to open the exam list.
        TestSupport.destroyStarted();
    }

    @Test
    public void examListAndQuestionsSaveProgress() {
        ExamListActivity list = TestSupport.start(ExamListActivity.class);
        RecyclerView rvExam = list.findViewById(R.id.rv_exam);
        // The adapter already knows the two exams before any row is laid out, so rows are waited
        // for separately.
        assertEquals(2, rvExam.getAdapter().getItemCount());
        assertTrue(TestSupport.idleUntil(() -> row(rvExam, 1) != null));
        View first = row(rvExam, 0);
        assertEquals("金融基础知识练习", text(first, R.id.tv_exam_name));
        assertEquals("黄金市场常识练习", text(row(rvExam, 1), R.id.tv_exam_name));
        // With no saved progress, the first exam shows "1/3题": one of three questions.
        assertEquals("1/3题", text(first, R.id.tv_num));

        first.findViewById(R.id.btn_start).performClick();
        Intent started = nextStarted();
        assertEquals(ExamDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ExamDetailActivity> detail = Robolectric.buildActivity(ExamDetailActivity.class, started).setup();
        ViewPager2 pager = detail.get().findViewById(R.id.vp_exam);
        View page0 = page(pager, 0);
        assertEquals("1/3", text(page0, R.id.tv_num));
        assertEquals("单选题", text(page0, R.id.tv_type));
        // On the first question, option 1 must produce the wrong-answer toast and option 2 the
        // correct one.
        page0.findViewById(R.id.tv_answer1).performClick();
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        page0.findViewById(R.id.tv_answer2).performClick();
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());

        page0.findViewById(R.id.btn_next).performClick();
        // Next moves the pager synchronously, with no idling.
        assertEquals(1, pager.getCurrentItem());
        View page1 = page(pager, 1);
        // The second question has two options: the first reads "正确", and the third option view is
        // hidden.
        assertEquals("正确", text(page1, R.id.tv_answer1));
        assertEquals(View.GONE, page1.findViewById(R.id.tv_answer3).getVisibility());
        page1.findViewById(R.id.tv_answer2).performClick();
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        // Looking at the answer opens an AnswerDialog that shows the correct option and its
        // explanation.
        page1.findViewById(R.id.btn_look_answer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AnswerDialog && dialog.isShowing());
        assertEquals("正确", text(dialog.getWindow().getDecorView(), R.id.tv_answer));
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_answer_info).startsWith("通货膨胀指物价总体持续上涨"));
        // Dismissed so the dialog does not stay open while the pages change.
        dialog.dismiss();

        page1.findViewById(R.id.btn_next).performClick();
        View page2 = page(pager, 2);
        // Next on the last page stays on index 2 and only shows a toast.
        page2.findViewById(R.id.btn_next).performClick();
        assertEquals("已经是最后一题了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, pager.getCurrentItem());
        page2.findViewById(R.id.btn_before).performClick();
        assertEquals(1, pager.getCurrentItem());

        // Pausing must save a single row for exam 1, holding the pager index at that moment, which
        // is 1.
        detail.pause();
        List<TestRate> rates = LitePal.order("id desc").find(TestRate.class);
        assertEquals(1, rates.size());
        assertEquals(1, rates.get(0).getExamId());
        assertEquals(1, rates.get(0).getLastPosition());
        // The outcome of this wait is not asserted here; the assertions that follow are the check.
        TestSupport.idleUntil(() -> "2/3题".equals(text(row(rvExam, 0), R.id.tv_num)));
        assertEquals("2/3题", text(row(rvExam, 0), R.id.tv_num));
        // For lastPosition 1 of three questions, the label shows 2/3 while the bar shows 33.
        assertEquals(33, ((ProgressBar) row(rvExam, 0).findViewById(R.id.prb)).getProgress());
        // The second exam has no progress and must keep its starting label.
        assertEquals("1/3题", text(row(rvExam, 1), R.id.tv_num));
    }

    @Test
    public void progressIsOneRowPerExamAndReopensThere() {
        ExamListActivity list = TestSupport.start(ExamListActivity.class);
        RecyclerView rvExam = list.findViewById(R.id.rv_exam);
        TestSupport.idleUntil(() -> row(rvExam, 1) != null);
        // Row 1 opens the second exam, so the rows saved below must carry examId 2.
        row(rvExam, 1).findViewById(R.id.btn_start).performClick();
        Intent exam2 = nextStarted();
        ActivityController<ExamDetailActivity> first = Robolectric.buildActivity(ExamDetailActivity.class, exam2).setup();
        ViewPager2 pager = first.get().findViewById(R.id.vp_exam);
        page(pager, 0).findViewById(R.id.btn_next).performClick();
        // Every pause saves progress. One row after several pauses means later saves update the
        // exam's row instead of adding new ones.
        first.pause().resume();
        page(pager, 1).findViewById(R.id.btn_next).performClick();
        first.pause().stop().destroy();
        assertEquals(1, LitePal.order("id desc").find(TestRate.class).size());

        // The same Intent is used again, so the reopened screen must start on page 2, where the
        // first instance was left.
        ActivityController<ExamDetailActivity> again = Robolectric.buildActivity(ExamDetailActivity.class, exam2).setup();
        ViewPager2 pager2 = again.get().findViewById(R.id.vp_exam);
        assertEquals(2, pager2.getCurrentItem());
        page(pager2, 2).findViewById(R.id.btn_before).performClick();
        // Going back one page and pausing again must update the same row to position 1.
        again.pause();
        List<TestRate> rates = LitePal.order("id desc").find(TestRate.class);
        assertEquals(1, rates.size());
        assertEquals(2, rates.get(0).getExamId());
        assertEquals(1, rates.get(0).getLastPosition());
    }

    @Test
    public void examListShowsNewestProgressAndRecycledPagesStartUnanswered() {
        // Two saved progress rows for the first exam; the later one is the current progress.
        for (int position : new int[]{0, 1}) {
            // Rows are saved in loop order, so the row with position 1 is written last.
            TestRate rate = new TestRate();
            rate.setExamId(1);
            rate.setLastPosition(position);
            rate.save();
        }
        ExamListActivity list = TestSupport.start(ExamListActivity.class);
        RecyclerView rvExam = list.findViewById(R.id.rv_exam);
        assertTrue(TestSupport.idleUntil(() -> row(rvExam, 0) != null));
        // The label is 2/3, which is position 1 plus one. So the list used the row saved last, not
        // the first one.
        assertEquals("2/3题", text(row(rvExam, 0), R.id.tv_num));

        row(rvExam, 0).findViewById(R.id.btn_start).performClick();
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, nextStarted()).setup().get();
        ViewPager2 pager = detail.findViewById(R.id.vp_exam);
        // The detail screen opens on the saved position.
        assertEquals(1, pager.getCurrentItem());
        ExamDetailAdapter adapter = (ExamDetailAdapter) pager.getAdapter();
        // One page view answered on the first question, then bound to the second.
        BaseViewHolder holder = adapter.onCreateViewHolder((RecyclerView) pager.getChildAt(0), 0);
        // The holder is bound to position 0, the first question, where option 2 is correct.
        adapter.bindViewHolder(holder, 0);
        holder.getView(R.id.tv_answer2).performClick();
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        // After the same view is rebound to the second question, no option may stay checked: -1
        // means none. Option 2 is wrong for this question, as in the first test.
        adapter.bindViewHolder(holder, 1);
        assertEquals(-1, ((RadioGroup) holder.getView(R.id.rv_answer)).getCheckedRadioButtonId());
        holder.getView(R.id.tv_answer2).performClick();
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the laid-out view for one question. A ViewPager2's only child is its internal
     * RecyclerView, and pages are looked up as rows of that RecyclerView after waiting for them to
     * be laid out.
     */
    private static View page(ViewPager2 pager, int position) {
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        assertTrue(TestSupport.idleUntil(() -> row(inner, position) != null));
        return row(inner, position);
    }
}
