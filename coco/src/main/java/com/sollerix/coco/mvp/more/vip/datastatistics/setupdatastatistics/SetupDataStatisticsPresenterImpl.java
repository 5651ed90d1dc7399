/*
 * Holds the setup screen's state and logic: it reads the launch intent, tracks the chosen export
 * frequencies and builds intents for the screens the view opens. Frequencies are string codes
 * ("0", "7", "30") kept in a set. A click builds a candidate set in pendingFrequencies and starts
 * a save task, and only a successful save copies it into frequencies and frequencyString. The load
 * and save tasks read and write these package-visible fields directly and redraw the view.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sollerix.coco.R;

import java.util.HashSet;

public class SetupDataStatisticsPresenterImpl implements SetupDataStatisticsPresenter {

    SetupDataStatisticsView view;

    Context context;

    private Intent intent;

    private boolean verified;
    private String email;

    /**
     * Committed selection. It starts empty; after any toggle it is non-empty, and "0" appears only
     * on its own.
     */
    HashSet<String> frequencies = new HashSet<String>(3);

    /**
     * Candidate set from the latest toggleFrequency, committed by SaveFrequencyTask only when the
     * server accepts it.
     */
    HashSet<String> pendingFrequencies;

    /**
     * Comma-joined codes passed to the preview screen. The value comes from the intent, the load
     * reply or the last successful save.
     */
    String frequencyString;

    public SetupDataStatisticsPresenterImpl(Context context, SetupDataStatisticsView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void bindEmail() {
        Intent intent = new Intent();

        intent.putExtra("extra_validate_purpose", 2);
        intent.putExtra("extra_title", "绑定邮箱");
        intent.putExtra("extra_right_button", "记录");

        String explainText = "说明：\n" +
                "1.为了您的数据安全，请您绑定邮箱并进行验证\n" +
                "2. 我们将按照您设定的周期，定期向您绑定的邮箱中发送您在个人日历中记录的日程和待办统计\n" +
                "3.导出的数据会以Excel的形式发送到您所绑定的邮箱中\n";

        intent.putExtra("extra_explain", explainText);

        view.openEmailValidation(intent);
    }

    @Override
    public void modifyEmail() {
        Intent intent = new Intent();

        intent.putExtra("isFromRevise", true);
        intent.putExtra("extra_validate_purpose", 2);
        intent.putExtra("extra_title", "绑定邮箱");
        intent.putExtra("extra_right_button", "记录");

        String explainText = "说明：\n" +
                "1.为了您的数据安全，请您绑定邮箱并进行验证\n" +
                "2. 我们将按照您设定的周期，定期向您绑定的邮箱中发送您在个人日历中记录的日程和待办统计\n" +
                "3.导出的数据会以Excel的形式发送到您所绑定的邮箱中\n";

        intent.putExtra("extra_explain", explainText);

        view.openEmailRevalidation(intent);
    }

    @Override
    public void showRecords() {
        Intent intent = new Intent();

        intent.putExtra("extra_validate_purpose", 2);
        intent.putExtra("extra_title", "发送记录");

        view.openRecords(intent);
    }

    @Override
    public void previewOrExit() {
        // The preview gets the email and the committed frequency string, which is still null if it
        // was not in the intent and loading has not succeeded.
        if (verified) {
            Intent intent = new Intent();

            intent.putExtra("extra_email", email);
            intent.putExtra("extra_frequencies", frequencyString);

            view.openPreview(intent);
        }
        else {
            view.closePage();
        }
    }

    @Override
    public void start() {
        // A missing flag counts as unverified, and start then does nothing more.
        verified = intent.getBooleanExtra("extra_is_verified_email", false);

        if (verified) {
            view.showVerifiedState();

            email = intent.getStringExtra("extra_email");

            StringBuilder emailBuilder = new StringBuilder();
            emailBuilder.append("邮箱:  ");
            if (!TextUtils.isEmpty(email)) {
                emailBuilder.append(email);
            }
            view.showEmail(emailBuilder.toString());

            // Frequencies passed in by the caller are applied directly and enable the rows.
            // Without them, a load task fetches them first and enables the rows only on success.
            frequencyString = intent.getStringExtra("extra_frequencies");

            if (frequencyString != null) {
                applyFrequencies(frequencyString);
                view.setOptionsEnabled(true);
            }
            else {
                loadFrequency();
            }
        }
    }

    private void saveFrequency(String frequency) {
        new SaveFrequencyTask(this, context, frequency)
                .setIndeterminate(true)
                .setMessage(R.string.wait_operation)
                .setTitle(R.string.title_tip)
                .execute(new String[0]);
    }

    /**
     * Toggles each comma-separated code into the current set instead of replacing it. From an
     * empty set, "7,30" gives {7} and then {7,30}, and "0" gives {0}.
     */
    final void applyFrequencies(String frequencyString) {
        if (frequencyString.contains(",")) {
            for (String frequency : frequencyString.split(",")) {
                frequencies = toggle(frequencies, frequency);
            }
        }
        else {
            frequencies = toggle(frequencies, frequencyString);
        }

        view.showFrequencies(frequencies);
    }

    @Override
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void toggleFrequency(String frequency) {
        pendingFrequencies = toggle(frequencies, frequency);

        StringBuilder frequencyStringBuilder = new StringBuilder();
        for (String frequencyItem : pendingFrequencies) {
            frequencyStringBuilder.append(frequencyItem);
            frequencyStringBuilder.append(",");
        }
        // Removes the trailing comma. pendingFrequencies is never empty, so there is always one to
        // remove: {7,30} builds "7,30," and sends "7,30", in the set's iteration order.
        frequencyStringBuilder.deleteCharAt(frequencyStringBuilder.length() - 1);

        saveFrequency(frequencyStringBuilder.toString());
    }

    private void loadFrequency() {
        new LoadFrequencyTask(this, context)
                .setIndeterminate(true)
                .setMessage(R.string.wait_process)
                .setTitle(R.string.title_tip)
                .execute(new String[0]);
    }

    // "0" (no sending) excludes the other frequencies; the result is never empty
    private HashSet<String> toggle(HashSet<String> source, String frequency) {
        // Works on a copy, so the source set stays unchanged; frequencies stays the committed
        // selection until a save succeeds.
        HashSet<String> result = new HashSet<String>();

        result.addAll(source);

        if (!"0".equals(frequency)) {
            if (result.contains(frequency)) {
                result.remove(frequency);

                // Removing the last code, for example toggling "7" on {7}, falls back to {0}.
                if (result.size() == 0) {
                    result.add("0");
                }
            }
            else {
                result.add(frequency);
                result.remove("0");
            }
        }
        else {
            if (!result.contains("0")) {
                result.clear();
                result.add("0");
            }
        }

        return result;
    }
}
