/*
 * Shows report reasons for one category item, plus an optional free-text field, and sends the
 * chosen reasons to a report endpoint. onCreate inflates the layout and binds the text controls.
 * Each attach then rebuilds the adapter from categoryItem, wires the buttons and applies theme
 * colors, so setCategoryItem has to be called before the dialog is attached. OK validates the text
 * length, submits and dismisses. Cancel only dismisses.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.report.ErrorReportAdapter;

import org.json.JSONObject;

/**
 * Dialog that lets the user report errors in an item.
 */
public class ReportErrorDialog extends BaseDialog {
    public LinearLayout titleBar;

    public RecyclerView contentList;

    public Button cancelButton;
    public Button okButton;

    public ErrorReportAdapter adapter;
    public CategoryItem2 categoryItem;
    public LinearLayout userTextArea;
    public EditText userTextInput;
    public CheckedTextView userInputCheck;

    public final void bindViews() {
        userTextArea = (LinearLayout) findViewById(R.id.layout_user_text_input_area);
        userTextInput = (EditText) findViewById(R.id.inputtext_user_text);
        userInputCheck = (CheckedTextView) findViewById(R.id.checktextUserInputReport);

        // CheckedTextView does not toggle itself on click, so the listener flips the check and
        // shows or hides the text field to match the new state.
        userInputCheck.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                userInputCheck.setChecked(!userInputCheck.isChecked());
                userTextInput.setVisibility(userInputCheck.isChecked() ? View.VISIBLE : View.GONE);
            }
        });

        // Input is capped at 1000 characters, so the watcher's test below fires only when the text
        // reaches exactly 1000 characters, warning the user at the limit.
        userTextInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        userTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() >= 1000) {
                    showLengthLimitToast();
                }
            }
        });
    }

    public final void showLengthLimitToast() {
        ToastHelper.show(R.string.error_report_write_length_limit, 0);
    }

    public final void bindButtons() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            };
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with the text option on, one character or exactly 1000 characters
                // shows the length toast and keeps the dialog open. With the option off, the text
                // is not examined at all.
                boolean showToast = false;

                // User text input check: the text must be 2 to 999 characters long
                if (userInputCheck.isChecked() && !(userTextInput.getText().toString().length() >= 2 && userTextInput.getText().toString().length() < 1000)){
                    showToast = true;
                }

                if (showToast) {
                    showLengthLimitToast();
                    return;
                }
                // The report is sent before the dialog is dismissed. Its outcome arrives later
                // through the response listener as a toast.
                submitReport();
                dismiss();
            }
        });
    }

    /**
     * Builds a fresh adapter for the current categoryItem, attaches it to the list and then asks
     * it to load its rows.
     */
    public final void reloadReportList() {
        setupAdapter();
        adapter.refreshData();
    }

    public final void applyTheme() {
        titleBar.setBackgroundColor(ThemeHelper.getNorColor());

        ThemeHelper.styleButton(cancelButton);
        ThemeHelper.styleButton(okButton);

        ThemeHelper.styleItemBg(userTextArea, userInputCheck);
    }

    public final void setupAdapter() {
        // The instanceof test is false only when contentList is null, and in that case the
        // previous adapter is kept.
        if (contentList instanceof RecyclerView) {
            adapter = new ErrorReportAdapter(getContext(), categoryItem);
        }

        contentList.setAdapter(adapter);
    }

    /**
     * Builds answerType by joining the codes of checked reasons with commas, in list order, and
     * then appending the encoded user text. Nothing is sent when answerType stays null, meaning no
     * reason is checked and no text is given. For example, reasons mapped to 1 and 3 plus the text
     * "ab" give "1,3,99%7B-%7Bab%7D-%7D".
     */
    public void submitReport() {
        String answerType = null;

        Context context = getContext();

        List checkedList = adapter.getData();
        for (int i = 0; i < checkedList.size(); i++) {
            HashMap checkStatus = (HashMap)checkedList.get(i);

            // Each row is a map whose "title" holds the reason's display text and whose "checked"
            // holds its state.
            String value = (String)checkStatus.get("title");
            boolean isChecked = checkStatus.get("checked") == "1" ? true : false;
            if (isChecked) {
                // Map the checked reason to its report code
                if (value.contentEquals(context.getString(R.string.error_report1))) {
                    value = "1";
                } else if (value.contentEquals(context.getString(R.string.error_report2))) {
                    value = "2";
                } else if (value.contentEquals(context.getString(R.string.error_report3))) {
                    value = "3";
                } else if (value.contentEquals(context.getString(R.string.error_report4))) {
                    value = "4";
                } else if (value.contentEquals(context.getString(R.string.error_report5))) {
                    value = "5";
                } else if (value.contentEquals(context.getString(R.string.error_report6))) {
                    value = "6";
                } else if (value.contentEquals(context.getString(R.string.error_report7))) {
                    value = "7";
                } else if (value.contentEquals(context.getString(R.string.error_report8))) {
                    value = "8";
                } else if (value.contentEquals(context.getString(R.string.error_report9))) {
                    value = "9";
                } else if (value.contentEquals(context.getString(R.string.error_report10))) {
                    value = "10";
                } else if (value.contentEquals(context.getString(R.string.error_report11))) {
                    value = "11";
                } else if (value.contentEquals(context.getString(R.string.error_report12))) {
                    value = "12";
                } else {
                    value = null;
                }

                // The first code starts the string, and each later code is appended after a comma.
                if (answerType == null) {
                    answerType = value;
                } else {
                    answerType += "," + value;
                }
            }
        }

        // User text input check
        if (userInputCheck.isChecked() && !TextUtils.isEmpty(userTextInput.getText().toString())) {
            // The text is wrapped with code 99 and the {-{ and }-} markers, then URL-encoded as
            // UTF-8. If encoding fails, the text is left out and only the stack trace is printed.
            String text = String.valueOf(99) + "{-{" + userTextInput.getText().toString() + "}-}";
            try {
                text = URLEncoder.encode(text, "UTF-8");
                if (answerType == null) {
                    answerType = text;
                } else {
                    answerType += "," + text;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (answerType != null) {
            int positionInCategory = categoryItem.getDisplayPositionInCategory();
            // The category name comes from looking the item up again by id in the repository, not
            // from categoryItem itself.
            CategoryItem2 category = CategoryRepository2.INSTANCE.findItemById(categoryItem.getItemId());
            String categoryName = category.getCategory().getTitle();

            String versionName = Navigator.getVersionName();
            String appName = context.getResources().getString(R.string.app_name);
            String packageName = context.getPackageName();

            HttpClient.RequestBuilder request = HttpClient.newRequest("https://api.reports.example/lannovik/insert_anwer_wrong.php");
            request.addParam("app_name", appName);
            request.addParam("item_id", String.valueOf(categoryItem.getItemId()));

            // Sends "ABC" when alphabetical display order is set and "PLANNED" otherwise.
            if (AppSettings.INSTANCE.isAlphabetDisplayOrder()) {
                request.addParam("order", "ABC");
            } else {
                request.addParam("order", "PLANNED");
            }

            request.addParam("category_name", categoryName);
            request.addParam("position_in_category", String.valueOf(positionInCategory));
            request.addParam("answer_type", String.valueOf(answerType));
            request.addParam("package_name", packageName);
            request.addParam("version", versionName);
            request.addParam("api_level", "1");

            request.setPriority(RequestPriority.MEDIUM);
            // Success and error each only show a toast, and nothing is retried.
            request.execute().setResponseListener(new ResponseListener() {
                @Override
                public void onSuccess(JSONObject object) {
                    ToastHelper.show(R.string.send_report_ok, 0);
                }

                @Override
                public void onError(AdError adError) {
                    ToastHelper.show(R.string.send_report_error, 0);
                }
            });
        }
    }

    public void setCategoryItem(CategoryItem2 item) {
        categoryItem = item;
    }

    @Override
    public void onAttachedToWindow() {
        // Runs on each attach, so the adapter is rebuilt and the button listeners are replaced
        // every time the window is attached.
        super.onAttachedToWindow();
        // make adapter
        reloadReportList();
        bindButtons();
        applyTheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_error_report);

        // init views
        titleBar = (LinearLayout) findViewById(R.id.layout_title);

        contentList = (RecyclerView) findViewById(R.id.list_content);

        cancelButton = (Button) findViewById(R.id.button_cancel);
        okButton = (Button) findViewById(R.id.button_ok);

        // bindViews needs the layout set above. The buttons are wired later, on attach.
        bindViews();
    }
}
