/*
 * Typing practice: initData picks a random HomeModel, shows its title2 as the text to copy along
 * with its length, and splits it into words. The first edit starts a once-per-second timer on the
 * Handler, and each edit updates the typed count. Commit stops the timer, adds the
 * position-by-position matches to correctCount and shows the result in a dialog. The dialog's OK
 * action resets the timer state and the count. onDestroy removes any pending tick.
 */
package com.pritevex.three.pinyin.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.pritevex.three.pinyin.entity.HomeModel;

import java.util.List;
import java.util.Random;

public class WriteTypeActivity extends AdBaseActivity {
    @BindView(R.id.count_finish)
    TextView count_finish;
    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.content)
    TextView tv_content;
    @BindView(R.id.count_word)
    TextView count_word;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private int elapsedSeconds = 0; // 已过去的秒数
    private boolean timing = false; // 定时器状态
    /**
     * Running total of matching characters; countCorrect adds to it, and only the dialog's OK
     * action sets it back to 0.
     */
    private int correctCount = 0;
    private String[] words;
    private Handler handler = new Handler();
    /**
     * Each run shows elapsedSeconds as mm:ss before adding a second, so the first tick shows
     * 00:00, and it keeps ticking until removeCallbacks. Minutes wrap every hour: 3725 seconds
     * gives 3725 % 3600 = 125, shown as 02:05.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            int minutes = elapsedSeconds % 3600 / 60;
            int remainingSeconds = elapsedSeconds % 60;
            String formattedTime = String.format("%02d:%02d", minutes, remainingSeconds);
            tv_time.setText(formattedTime);

            // 如果定时器已启动，则增加已过去的秒数
            if (timing) {
                elapsedSeconds++;
            }

            // 设置下一个定时任务
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Compares input and words index by index over the shorter of the two arrays, so extra typed
     * characters and untyped ones add nothing. Example: words of length 5 and input of length 3
     * compare indexes 0 to 2; if 0 and 2 match, correctCount grows by 2.
     */
    private void countCorrect(String[] input) {
        if (input.length > words.length) {
            for (int i = 0; i < words.length; i++) {
                if (input[i].equals(words[i])) {
                    correctCount++;
                }
            }
        } else {
            for (int i = 0; i < input.length; i++) {
                if (input[i].equals(words[i])) {
                    correctCount++;
                }
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing_type;
    }

    @Override
    protected void initData() {
        List<HomeModel> homeModels = HomeModel.getDatas();
        Random random = new Random();
        // nextInt needs a positive bound, so HomeModel.getDatas must return at least one item.
        int randomIndex = random.nextInt(homeModels.size());
        HomeModel homeModel = homeModels.get(randomIndex);
        String targetText = homeModel.title2;
        // Counts UTF-16 chars, the same unit used for the typed count below.
        count_word.setText("共" + targetText.length() + "字");
        // 将字符串转换为数组
        words = targetText.split("");

        back.setOnClickListener(view -> onBackClick(view));
        tv_content.setText(targetText);
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String typed = edittext.getText().toString();
                count_finish.setText("已完成" + typed.length() + "字");
                // Only the first edit after start or after a reset posts the timer; later edits
                // see timing true. Because only the dialog's OK action clears timing, edits made
                // after commit but before OK do not restart it.
                if (!timing) {
                    timing = true;
                    handler.post(timerRunnable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the ticks but leaves timing true and elapsedSeconds unchanged, so the time
                // on screen stays as the final time.
                handler.removeCallbacks(timerRunnable);
                String typed = edittext.getText().toString();
                String[] input = typed.split("");
                countCorrect(input);
                new QMUIDialog.MessageDialogBuilder(activity)
                        .setTitle("正确字数")
                        .setMessage(String.valueOf(correctCount))
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Clears the counters so the next edit restarts the timer from
                                // 00:00; the typed text stays in the box.
                                timing = false;
                                elapsedSeconds = 0;
                                correctCount = 0;
                                tv_time.setText("00:00");
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        showAds(bannerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending tick so the runnable stops reposting itself after the activity is
        // gone.
        handler.removeCallbacks(timerRunnable);
    }
}
