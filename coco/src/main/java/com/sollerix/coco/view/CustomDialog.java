/*
 * Builds a themed dialog from a fixed layout holding an optional title, a message or a custom
 * content view, an input field and up to two buttons. Builder setters only store values. create
 * inflates one of two layouts, applies the stored values and hides empty sections. It also wires
 * button clicks to wrapper listeners that get the builder and the dialog. Each create call also
 * points the builder's editText at the new dialog's field.
 */
package com.sollerix.coco.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.coco.R;

public class CustomDialog extends Dialog {

    /**
     * theme is a style resource id handed straight to Dialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
    public static class Builder {
        private Context context;  //上下文对象
        private View contentView;
        private String title;  //对话框标题
        private String message;  //对话框消息
        private String inputHint;  //对话框提示
        private String neutralText;
        private String positiveText;  //按钮文字
        private String negativeText;  //按钮文字
        private EditText editText;  //文本框

        /**
         * Zero in any of these style fields keeps the layout's own value; create applies only
         * non-zero ones.
         */
        private int titleColor = 0;
        private int titleSize = 0;
        private float titleLineSpacing = 0;
        private int messageColor = 0;
        private int messageSize = 0;
        private float messageLineSpacing = 0;

        private boolean cancelable = true;
        /**
         * Defaults to false, unlike cancelable, which defaults to true.
         */
        private boolean cancelOnTouchOutside;
        private boolean messageCentered = false;
        private boolean altLayout = false;

        /**
         * Package-visible; the click wrappers built in create receive this builder.
         */
        OnClickListener positiveListener, negativeListener;  //按钮点击监听

        public OnKeyListener keyListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessageSize(int messageSize) {
            this.messageSize = messageSize;
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            // The resource must be an unstyled string: getText returns a span type for a styled
            // one, and the String cast then throws ClassCastException.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        /**
         * Set the Dialog message from String and whether it is centered
         */
        public Builder setMessage(String message, boolean centered) {
            this.message = message;
            this.messageCentered = centered;
            return this;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            // The centred flag from an earlier call is kept.
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setMessageColor(int messageColor) {
            this.messageColor = messageColor;
            return this;
        }
        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Used as the line-height multiplier with zero extra spacing, so 1.5f gives one and a half
         * lines; a null argument throws on unboxing.
         */
        public Builder setTitleLineSpacing(Float lineSpacing) {
            this.titleLineSpacing = lineSpacing;
            return this;
        }

        public Builder setMessageLineSpacing(Float lineSpacing) {
            this.messageLineSpacing = lineSpacing;
            return this;
        }

        /**
         * Null until create runs; afterwards it is the input field of the most recently created
         * dialog.
         */
        public View getEditText() {
            return editText;
        }

        /**
         * A non-empty hint makes the input field visible
         */
        public Builder setInputHint(String inputHint) {
            // create uses it only to decide whether the field is shown, never as the field's hint
            // text.
            this.inputHint = inputHint;
            return this;
        }

        /**
         * Set cancelable or not for the dialog
         */
        public Builder setCancelable(boolean cancel) {
            // Passed to Dialog.setCancelable; false stops the back key from dismissing the dialog.
            this.cancelable = cancel;
            return this;
        }

        public Builder setContentView(View view){
            this.contentView = view;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        /**
         * Both layouts are searched for the same view ids without null checks, so each must
         * contain all of them.
         */
        public Builder setAltLayout(Boolean altLayout){
            this.altLayout = altLayout;
            return this;
        }

        /**
         * Set whether touching outside cancels the dialog
         */
        public Builder setCancelOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        /**
         * Set the positive button text and click listener on the dialog
         */
        public Builder setPositiveButton(String string, OnClickListener listener) {
            this.positiveText = string;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and its listener
         */
        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String string, OnClickListener listener) {
            this.negativeText = string;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Passed to Dialog.setOnKeyListener; null leaves the dialog without a key listener.
         */
        public Builder setOnKeyListener(OnKeyListener keyListener) {
            this.keyListener = keyListener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.guide_dialog);
            View layout;
            if (altLayout) {
                layout = inflater.inflate(2131427479, null);
            } else {
                layout = inflater.inflate(2131427476, null);
            }
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);
            // Stored before visibility is decided, so getEditText returns the field even when it
            // ends up hidden.
            editText = (EditText) layout.findViewById(2131231300);
            // A null or empty title hides the whole top section. The centring flag is also applied
            // here, and applied again later when a message is set.
            if (title != null && !title.equals("")) {
                layout.findViewById(R.id.top).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.title)).setText(title);
                if (titleColor != 0) {
                    ((TextView) layout.findViewById(R.id.title)).setTextColor(titleColor);
                }
                if (titleLineSpacing != 0) {
                    ((TextView) layout.findViewById(R.id.title)).setLineSpacing(0, titleLineSpacing);
                }
                if (titleSize != 0) {
                    ((TextView) layout.findViewById(R.id.title)).setTextSize(titleSize);
                }
                if (messageCentered) {
                    ((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
                }
            } else {
                layout.findViewById(R.id.top).setVisibility(View.GONE);
            }

            // Shown by default and hidden again below only when there is no usable button text.
            layout.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
            Button btnPositive = (Button) layout.findViewById(2131232471);
            Button btnNegative = (Button) layout.findViewById(2131232372);
            Button btnSingle = (Button) layout.findViewById(2131231091);
            // Both texts must be non-empty for the two-button pair; any other case falls back to
            // the single button.
            if (positiveText != null && !positiveText.equals("") && negativeText != null && !negativeText.equals("")) {
                btnPositive.setVisibility(View.VISIBLE);
                btnPositive.setText(positiveText);
                btnPositive.setOnClickListener(new DialogPositiveClickListener(this, dialog));
                btnNegative.setVisibility(View.VISIBLE);
                btnNegative.setText(negativeText);
                btnNegative.setOnClickListener(new DialogNegativeClickListener(this, dialog));
                btnSingle.setVisibility(View.GONE);
            } else {
                btnPositive.setVisibility(View.GONE);
                btnNegative.setVisibility(View.GONE);
                btnSingle.setVisibility(View.VISIBLE);
                // An empty text counts as unset beside a non-empty other text, so that text alone
                // still gets the single button.
                if (negativeText != null && (positiveText == null || positiveText.equals("") && !negativeText.equals(""))) {
                    btnSingle.setText(negativeText);
                    btnSingle.setOnClickListener(new DialogSecondaryClickListener(this, dialog));
                } else if (positiveText != null && (negativeText == null || negativeText.equals("") && !positiveText.equals(""))) {
                    btnSingle.setText(positiveText);
                    btnSingle.setOnClickListener(new DialogPositiveAltClickListener(this, dialog));
                } else {
                    btnSingle.setVisibility(View.GONE);
                    layout.findViewById(R.id.bottom).setVisibility(View.GONE);
                }
            }

            if (neutralText != null && !neutralText.equals("")) {
                ((TextView) layout.findViewById(2131233201)).setText(neutralText);
            } else {
                layout.findViewById(2131233201).setVisibility(View.GONE);
            }

            if (inputHint != null && !inputHint.equals("")) {
                layout.findViewById(2131231300).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(2131231300).setVisibility(View.GONE);
            }

            // A message wins over contentView. The custom view is used only when the message is
            // null or empty, and it then replaces everything in the content container.
            if (message != null && !message.equals("")) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
                if (messageCentered) {
                    ((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
                }
                if (messageColor != 0) {
                    ((TextView) layout.findViewById(R.id.message)).setTextColor(messageColor);
                }
                if (messageLineSpacing != 0) {
                    ((TextView) layout.findViewById(R.id.message)).setLineSpacing(0, messageLineSpacing);
                }
                if (messageSize != 0) {
                    ((TextView) layout.findViewById(R.id.message)).setTextSize(messageSize);
                }
            }else if(contentView != null){
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // All views are configured before this point; the returned dialog is not yet shown.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
