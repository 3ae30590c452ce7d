/*
 * Builds a modal inquiry form entirely in code. The form collects a reply address and a message,
 * then sends them through the SDK's API client. onCreate applies the window dim, then
 * initDrawables prepares the shared backgrounds, the domain list and the site key, then initLayout
 * assembles the header and body and calls showForm. That order matters because the builders read
 * the drawables and showForm touches views the builders create. The address is split into a
 * local-part field and a domain field filled from DomainPickerDialog; sendInquiry joins and
 * validates them, shows a progress overlay and dismisses or shows an error toast when the
 * asynchronous result arrives.
 */
package com.igaworks.ssp.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.igaworks.ssp.R;
import com.igaworks.ssp.common.SspManager;
import com.igaworks.ssp.common.network.ApiResponse;
import com.igaworks.ssp.common.network.EmailSendListener;
import com.igaworks.ssp.common.util.DisplayUtils;
import com.igaworks.ssp.common.util.TextViewUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class InquiryDialog extends Dialog {

	/**
	 * Used to construct every view, to launch the FAQ link and to show toasts; it is the same
	 * context handed to the Dialog superclass.
	 */
	private Context context;
	private LinearLayout contentLayout;
	/**
	 * Created once in initDrawables and read by buildBody, so initDrawables must run before
	 * initLayout or these views get no background.
	 */
	private GradientDrawable borderBackground, submitBackground, plainBackground,
			messageBackground, emailBackground, domainBackground, outlineBackground;
	private TextView descriptionView, noticeView, submitButton;
	private EditText emailField, domainField, messageField;
	private LinearLayout formLayout, emailRow, loadingLayout;
	/**
	 * Options shown by the domain picker; the picker callback treats the last entry as the
	 * direct-input choice purely by its index.
	 */
	private ArrayList<String> domains;
	/**
	 * Position of the last picked domain, passed back into the picker so it opens on the current
	 * choice; 0 matches the first list entry, which is also the text first given to domainField.
	 */
	private int selectedIndex = 0;
	/**
	 * Kept so a repeated tap can dismiss a picker that is still showing before a new one is
	 * created.
	 */
	private Dialog domainDialog;
	/**
	 * When true, newline characters are removed from the guide text, and the flag is also
	 * forwarded to the picker dialog.
	 */
	private boolean stripLineBreaks;
	private boolean fullScreen;
	/**
	 * Stored so the domain picker is created with the same theme as this dialog.
	 */
	private int theme;
	/**
	 * May be empty on construction; initDrawables then tries to replace it with the manager's key.
	 */
	private String siteKey;

	/**
	 * Only stores its arguments; no view or drawable exists until onCreate runs.
	 */
	public InquiryDialog(Context context, int theme, boolean stripLineBreaks,
			boolean fullScreen, String siteKey) {
		super(context, theme);
		this.context = context;
		this.theme = theme;
		this.stripLineBreaks = stripLineBreaks;
		this.fullScreen = fullScreen;
		this.siteKey = siteKey;
	}

	/**
	 * Uses GONE, while showForm starts the overlay as INVISIBLE; both hide it. A failure, such as
	 * loadingLayout still being null, is only printed.
	 */
	private void hideLoading() {
		try {
			this.loadingLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isValidEmail(String email) {
		// Local part allows letters, digits, underscore, hyphen and dot; after the at sign the
		// domain needs at least one dot followed by a letters-only final label, so a domain typed
		// without a dot, or one ending in digits, is rejected.
		String regex = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";
		return Pattern.compile(regex).matcher(email).matches();
	}

	/**
	 * Header and body stack vertically, the view tree is installed, and only then can showForm
	 * adjust the views it references.
	 */
	private void initLayout() {
		this.contentLayout = new LinearLayout(this.context);
		this.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.contentLayout.addView(this.buildHeader());
		this.contentLayout.addView(this.buildBody());

		this.setContentView(this.contentLayout);
		this.showForm();
	}

	/**
	 * Besides the backgrounds, this applies the full-screen flag, resets the domain list and
	 * selection, and resolves the site key, so it must precede initLayout.
	 */
	private void initDrawables() {
		if (this.fullScreen) {
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Both gradient colors are equal, so every drawable here is a flat fill; this info-box
		// border uses a 1 dp stroke, while the field outlines below use a stroke of 1 raw pixel.
		this.borderBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -920587, -920587 });
		{
			this.borderBackground.setShape(GradientDrawable.RECTANGLE);
			this.borderBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			this.borderBackground.setStroke(DisplayUtils.dpToPx(
					this.context, 1), -2170138);
		}

		this.submitBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -14829569, -14829569 });
		{
			this.submitBackground.setShape(GradientDrawable.RECTANGLE);
			// The submit button is 36 dp tall, so an 18 dp radius equals half its height and gives
			// fully rounded ends.
			this.submitBackground.setCornerRadius(DisplayUtils.dpToPx(this.context, 18));
			this.submitBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		}

		this.plainBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1, -1 });
		{
			this.plainBackground.setShape(GradientDrawable.RECTANGLE);
			this.plainBackground.setCornerRadius(DisplayUtils.dpToPx(this.context, 0));
			this.plainBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			this.plainBackground.setStroke(1, -13222069);
		}

		this.outlineBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1, -1 });
		{
			this.outlineBackground.setShape(GradientDrawable.RECTANGLE);
			this.outlineBackground.setCornerRadius(DisplayUtils.dpToPx(this.context, 0));
			this.outlineBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			this.outlineBackground.setStroke(1, -2170138);
		}

		this.emailBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1, -1 });
		{
			this.emailBackground.setShape(GradientDrawable.RECTANGLE);
			this.emailBackground.setCornerRadius(DisplayUtils.dpToPx(this.context, 0));
			this.emailBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			this.emailBackground.setStroke(1, -2170138);
		}

		this.domainBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1, -1 });
		{
			this.domainBackground.setShape(GradientDrawable.RECTANGLE);
			this.domainBackground.setCornerRadius(DisplayUtils.dpToPx(this.context, 0));
			this.domainBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			this.domainBackground.setStroke(1, -2170138);
		}

		this.messageBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1, -1 });
		{
			this.messageBackground.setShape(GradientDrawable.RECTANGLE);
			this.messageBackground.setCornerRadius(DisplayUtils.dpToPx(this.context, 0));
			this.messageBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			this.messageBackground.setStroke(1, -2170138);
		}

		// Reset together with the list so the picker's initial selection points at the first
		// domain.
		this.selectedIndex = 0;
		{
			this.domains = new ArrayList<String>();
			{
				this.domains.add(FaqTexts.naverDomain);
				this.domains.add(FaqTexts.gmailDomain);
				this.domains.add(FaqTexts.hanmailDomain);
				// The direct-input entry must stay last, because showDomainPicker detects it as
				// size minus one.
				this.domains.add(FaqTexts.directInputLabel);
			}
		}

		// A null or empty key falls back to the manager's key; any exception from that lookup is
		// ignored and leaves siteKey unchanged.
		try {
			if (this.siteKey == null
					|| this.siteKey.length() == 0)
				this.siteKey = SspManager.getInstance().getSiteKey();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns a frame with the scrolling form below and the loading overlay above; the overlay is
	 * added second so it is drawn over the form.
	 */
	private FrameLayout buildBody() {
		FrameLayout rootLayout = new FrameLayout(this.context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		{
			ScrollView contentScrollView = new ScrollView(this.context);
			contentScrollView.setLayoutParams(new FrameLayout.LayoutParams(
					ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.MATCH_PARENT));
			// Lets the white content stretch to the full visible height even when the form is
			// shorter than the screen.
			contentScrollView.setFillViewport(true);
			rootLayout.addView(contentScrollView);
			{
				LinearLayout contentLayout = new LinearLayout(this.context);
				contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				contentLayout.setOrientation(LinearLayout.VERTICAL);
				contentLayout.setBackgroundColor(Color.WHITE);
				contentLayout.setFocusable(true);
				contentLayout.setFocusableInTouchMode(true);
				contentLayout.setPadding(DisplayUtils.dpToPx(this.context, 8),
						DisplayUtils.dpToPx(this.context, 8), DisplayUtils.dpToPx(this.context, 8), 0);
				contentScrollView.addView(contentLayout);
				{
					TextView headerView = new TextView(this.context);
					headerView.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					headerView.setGravity(Gravity.LEFT);
					headerView.setIncludeFontPadding(false);
					TextViewUtils.applyTextStyle(headerView, FaqTexts.checkBeforeInquiryTitle,
							13, Color.parseColor("#181818"), null, Typeface.NORMAL, 1, TruncateAt.END, true);
					contentLayout.addView(headerView);
				}

				FrameLayout infoBorderLayout = new FrameLayout(this.context);
				{
					LinearLayout.LayoutParams infoBorderLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					infoBorderLayoutParams.topMargin = DisplayUtils.dpToPx(this.context, 12);
					infoBorderLayoutParams.bottomMargin = DisplayUtils.dpToPx(this.context, 8);
					infoBorderLayout.setLayoutParams(infoBorderLayoutParams);
					infoBorderLayout.setBackgroundDrawable(this.borderBackground);
					infoBorderLayout.setPadding(
							DisplayUtils.dpToPx(this.context, 10), DisplayUtils.dpToPx(this.context, 10),
							DisplayUtils.dpToPx(this.context, 10), DisplayUtils.dpToPx(this.context, 10));
					contentLayout.addView(infoBorderLayout);
					{
						TextView messageDView = new TextView(this.context);
						messageDView.setLayoutParams(new FrameLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						messageDView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						// The three check items are joined with newlines into a single block of
						// grey text inside the bordered box.
						String asdf = FaqTexts.checkWatchedToEnd + "\n" + FaqTexts.checkAppTerminated + "\n" + FaqTexts.checkAdNotStarted;
						TextViewUtils.applyTextStyle(messageDView, asdf, 11, Color.parseColor("#919191"), null, Typeface.NORMAL, 0, TruncateAt.END, false);
						infoBorderLayout.addView(messageDView);
					}
					{
						// Placed at the bottom of the same frame with right/bottom gravity, so it
						// sits at the lower right corner of the info box, below or over the check
						// text.
						TextView googleButton = new TextView(this.context);
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						lp.gravity = Gravity.BOTTOM;
						googleButton.setLayoutParams(lp);
						googleButton.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
						TextViewUtils.applyTextStyle(googleButton, "...<u>" + FaqTexts.moreLabel + "</u>", 11, Color.parseColor("#919191"), null, Typeface.NORMAL, 0, TruncateAt.END, false);
						infoBorderLayout.addView(googleButton);
						googleButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Opens the FAQ address with ACTION_VIEW; any exception, such as
								// no activity being able to handle the link, is printed and the
								// dialog stays open.
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(FaqTexts.faqUrl));
									context.startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
				}
				{
					formLayout = new LinearLayout(this.context);
					formLayout.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					formLayout.setOrientation(LinearLayout.VERTICAL);
					contentLayout.addView(formLayout);
					{
						descriptionView = new TextView(this.context);
						{
							LinearLayout.LayoutParams descriptionViewLayoutParams = new LinearLayout.LayoutParams(
									LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
							descriptionViewLayoutParams.bottomMargin = DisplayUtils.dpToPx(this.context, 5);
							descriptionView.setLayoutParams(descriptionViewLayoutParams);
						}
						descriptionView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						descriptionView.setLineSpacing(DisplayUtils.dpToPx(this.context, 6), 1);
						descriptionView.setIncludeFontPadding(false);

						String message = FaqTexts.inquiryGuide;
						// Merges the guide into one paragraph by removing every newline, not by
						// replacing them with spaces.
						if (this.stripLineBreaks)
							message = message.replaceAll("\n", "");

						TextViewUtils.applyTextStyle(descriptionView, message,
								13, Color.parseColor("#181818"), null, Typeface.NORMAL, 0, TruncateAt.END, true);
						formLayout.addView(descriptionView);
					}
					{
						emailRow = new LinearLayout(this.context);
						{
							LinearLayout.LayoutParams emailRowLayoutParams = new LinearLayout.LayoutParams(
									LayoutParams.FILL_PARENT, DisplayUtils.dpToPx(this.context, 40));
							emailRowLayoutParams.bottomMargin = DisplayUtils.dpToPx(this.context, 8);
							emailRow.setLayoutParams(emailRowLayoutParams);
						}
						emailRow.setOrientation(LinearLayout.HORIZONTAL);
						formLayout.addView(emailRow);
						{
							emailField = new EditText(this.context);
							{
								LinearLayout.LayoutParams emailFieldLayoutParams = new LinearLayout.LayoutParams(
										0, LayoutParams.MATCH_PARENT);
								emailFieldLayoutParams.weight = 1;
								emailField.setLayoutParams(emailFieldLayoutParams);
							}
							emailField.setGravity(Gravity.CENTER_VERTICAL);
							TextViewUtils.applyTextStyle(emailField, "", 13, Color.parseColor("#919191"), null, Typeface.NORMAL, 1, TruncateAt.END, false);
							emailField.setHint(FaqTexts.emailLabel + FaqTexts.requiredLabel);
							emailField.setHintTextColor(Color.parseColor("#919191"));
							emailField.setBackgroundDrawable(this.emailBackground);
							emailField.setPadding(
									DisplayUtils.dpToPx(context, 10), 0, 0, 0);
							emailRow.addView(emailField);
						}
						{
							TextView asdfdd = new TextView(this.context);
							LinearLayout.LayoutParams asdfddLayoutParams = new LinearLayout.LayoutParams(
									DisplayUtils.dpToPx(this.context, 22), LayoutParams.MATCH_PARENT);
							asdfdd.setLayoutParams(asdfddLayoutParams);
							asdfdd.setGravity(Gravity.CENTER);
							TextViewUtils.applyTextStyle(asdfdd, "@", 13, Color.parseColor("#181818"), null, Typeface.NORMAL, 0, TruncateAt.END, false);
							emailRow.addView(asdfdd);
						}
						{
							// Tapping anywhere on this box opens the domain picker.
							LinearLayout domainButton = new LinearLayout(this.context);
							{
								LinearLayout.LayoutParams domainButtonLayoutParams = new LinearLayout.LayoutParams(
										DisplayUtils.dpToPx(this.context, 140), DisplayUtils.dpToPx(this.context, 40));
								domainButton.setLayoutParams(domainButtonLayoutParams);
							}
							domainButton.setOrientation(LinearLayout.HORIZONTAL);
							domainButton.setGravity(Gravity.CENTER);
							domainButton.setBackgroundDrawable(this.domainBackground);
							domainButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									showDomainPicker();
								}
							});
							emailRow.addView(domainButton);
							{
								domainField = new EditText(context);
								{
									// 99 dp of text plus the 11 dp arrow and its 15 dp margins on
									// each side adds up to exactly the 140 dp button width; the
									// height is 39 dp inside a 40 dp button.
									LinearLayout.LayoutParams domainFieldLayoutParams = new LinearLayout.LayoutParams(
											DisplayUtils.dpToPx(context, 99), DisplayUtils.dpToPx(context, 39));
									domainField.setLayoutParams(domainFieldLayoutParams);
								}
								domainField.setGravity(Gravity.CENTER_VERTICAL);
								TextViewUtils.applyTextStyle(domainField, FaqTexts.naverDomain, 13, Color.parseColor("#919191"), null, Typeface.NORMAL, 1, TruncateAt.END, false);
								domainField.setHint(FaqTexts.directInputLabel);
								domainField.setBackgroundColor(Color.parseColor("#00000000")); // transparent
								domainField.setHintTextColor(Color.parseColor("#919191"));
								domainField.setPadding(
										DisplayUtils.dpToPx(context, 10), 0, 0, 0);
								domainButton.addView(domainField);
								// Starts disabled so a preset domain is not typed over; only
								// choosing the direct-input entry in the picker enables it.
								domainField.setEnabled(false);
							}
							{
								ImageView domainButtonIndicator = new ImageView(context);
								{
									LinearLayout.LayoutParams domainButtonIndicatorLayoutParams = new LayoutParams(
											DisplayUtils.dpToPx(context, 11), DisplayUtils.dpToPx(context, 6));
									domainButtonIndicatorLayoutParams.gravity = Gravity.CENTER;
									domainButtonIndicatorLayoutParams.leftMargin = DisplayUtils.dpToPx(context, 15);
									domainButtonIndicatorLayoutParams.rightMargin = DisplayUtils.dpToPx(context, 15);
									domainButtonIndicator.setLayoutParams(domainButtonIndicatorLayoutParams);
								}
								domainButtonIndicator.setImageResource(R.mipmap.igaw_ssp_dropdown_btn);
								// MULTIPLY tints the dropdown arrow image toward the accent color.
								domainButtonIndicator.setColorFilter(Color.parseColor("#1db7ff"), PorterDuff.Mode.MULTIPLY);
								domainButton.addView(domainButtonIndicator);
							}
						}
					}
					{
						messageField = new EditText(this.context);
						{
							LinearLayout.LayoutParams messageFieldLayoutParams = new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 104));
							messageField.setLayoutParams(messageFieldLayoutParams);
						}
						messageField.setGravity(Gravity.LEFT);
						TextViewUtils.applyTextStyle(messageField, "", 13, Color.parseColor("#919191"), null, Typeface.NORMAL, 0, TruncateAt.END, false);
						messageField.setHint(FaqTexts.inquiryContentHint);
						messageField.setHintTextColor(Color.parseColor("#919191"));
						messageField.setBackgroundDrawable(this.messageBackground);
						messageField.setPadding(
								DisplayUtils.dpToPx(context, 10), DisplayUtils.dpToPx(context, 13), 0, 0);
						formLayout.addView(messageField);
					}
					{
						// Explains that the reply goes to the entered address; placed between the
						// message box and the submit button.
						noticeView = new TextView(this.context);
						{
							LinearLayout.LayoutParams noticeViewLayoutParams = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							noticeViewLayoutParams.topMargin = DisplayUtils.dpToPx(this.context, 10);
							noticeViewLayoutParams.bottomMargin = DisplayUtils.dpToPx(this.context, 20);
							noticeView.setIncludeFontPadding(false);
							noticeView.setLayoutParams(noticeViewLayoutParams);
						}
						noticeView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						TextViewUtils.applyTextStyle(noticeView, FaqTexts.replyByEmailNotice,
								11, Color.parseColor("#919191"), null, Typeface.NORMAL, 0, TruncateAt.END, false);
						formLayout.addView(noticeView);
					}
					{ // submit
						this.submitButton = new TextView(this.context);
						{
							LinearLayout.LayoutParams submitButtonLayoutParams = new LinearLayout.LayoutParams(
									DisplayUtils.dpToPx(context, 150), DisplayUtils.dpToPx(context, 36));
							submitButtonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
							submitButtonLayoutParams.bottomMargin = DisplayUtils.dpToPx(context, 20);

							submitButton.setLayoutParams(submitButtonLayoutParams);
						}
						submitButton.setGravity(Gravity.CENTER);
						submitButton.setBackgroundDrawable(this.submitBackground);
						TextViewUtils.applyTextStyle(submitButton, FaqTexts.sendLabel,
								14, Color.WHITE, null, Typeface.NORMAL, 0, TruncateAt.END, false);
						submitButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Every validation and sending step lives in sendInquiry, so this
								// listener only delegates.
								sendInquiry();
							}
						});
						formLayout.addView(submitButton);
					}
				}
			}
		}
		{
			// A full-size centered spinner layer over the form; showForm starts it invisible,
			// showLoading and hideLoading toggle it around the send request.
			loadingLayout = new LinearLayout(this.context);
			FrameLayout.LayoutParams loadingLayoutLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			loadingLayout.setLayoutParams(loadingLayoutLayoutParams);
			loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
			loadingLayout.setGravity(Gravity.CENTER);
			rootLayout.addView(loadingLayout);
			{
				ProgressBar progressBar = new ProgressBar(this.context, null,
						android.R.attr.progressBarStyleLarge);
				progressBar.setLayoutParams(new ViewGroup.LayoutParams(
						DisplayUtils.dpToPx(context, 50),
						DisplayUtils.dpToPx(context, 50)));
				loadingLayout.addView(progressBar);
			}
		}
		return rootLayout;
	}

	/**
	 * Returns a 48 dp bar with a centered title and a close control at the right edge.
	 */
	private RelativeLayout buildHeader() {
		RelativeLayout headerLayout = new RelativeLayout(this.context);
		headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 48)));
		headerLayout.setBackgroundColor(-13682114); // #2F3A3E

		{
			TextView headerTitleView = new TextView(this.context);
			RelativeLayout.LayoutParams headerTitleViewLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			headerTitleViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			headerTitleViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			headerTitleView.setLayoutParams(headerTitleViewLayoutParams);
			TextViewUtils.applyTextStyle(headerTitleView, FaqTexts.inquireLabel, 20, Color.WHITE, null, Typeface.NORMAL, 1, TruncateAt.END, false);
			headerTitleView.setGravity(Gravity.CENTER);
			headerLayout.addView(headerTitleView);
		}
		{
			// This 24 dp close image dismisses the dialog, but the transparent layout added after
			// it covers the same right-edge spot.
			ImageView followEndButton = new ImageView(this.context);
			RelativeLayout.LayoutParams followEndButtonLayoutParams = new RelativeLayout.LayoutParams(
					DisplayUtils.dpToPx(context, 24), DisplayUtils.dpToPx(context, 24));
			followEndButton.setImageResource(R.mipmap.igaw_ssp_cs_close_btn);
			followEndButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InquiryDialog.this.dismiss();
				}
			});

			followEndButtonLayoutParams.rightMargin = DisplayUtils.dpToPx(context, 8);
			followEndButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			followEndButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			followEndButton.setLayoutParams(followEndButtonLayoutParams);
			followEndButton.setScaleType(ImageView.ScaleType.FIT_XY);
			headerLayout.addView(followEndButton);
		}
		{
			// Added after the image, so it lies over it and takes its taps. Its 42 dp width covers
			// the 24 dp image, the 8 dp margin and 10 dp more, and its 48 dp height spans the
			// whole bar.
			final LinearLayout followEndButtonLayout = new LinearLayout(this.context);
			RelativeLayout.LayoutParams followEndButtonLayoutLayoutParams = new RelativeLayout.LayoutParams(
					DisplayUtils.dpToPx(context, 42), DisplayUtils.dpToPx(context, 48));
			followEndButtonLayoutLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			followEndButtonLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			followEndButtonLayout.setLayoutParams(followEndButtonLayoutLayoutParams);
			followEndButtonLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InquiryDialog.this.dismiss();
				}
			});
			headerLayout.addView(followEndButtonLayout);
		}
		return headerLayout;
	}

	/**
	 * Validates in order: both address parts, the joined address format, then the message. Each
	 * failure shows a toast and returns before any request is made.
	 */
	private void sendInquiry() {
		try {
			// Lengths are checked before trimming, so a field holding only spaces passes here but
			// trims to empty and then fails the format check.
			if (this.emailField == null || this.emailField.getText() == null || this.emailField.getText().toString().length() <= 0
					|| this.domainField == null || this.domainField.getText() == null || this.domainField.getText().toString().length() <= 0) {
				new TextToast(this.context).showMessage(FaqTexts.requiredMissingMessage, Toast.LENGTH_LONG);
				return;
			}

			String emailText = this.emailField.getText().toString().trim();
			String domainText = this.domainField.getText().toString().trim();
			// The local part and domain are trimmed separately and joined with an at sign, so
			// spaces around either field do not reach the regex.
			String email_addr = emailText + "@" + domainText;

			// 이메일주소 유효성 검사
			if (!this.isValidEmail(email_addr)) {
				new TextToast(this.context).showMessage(FaqTexts.invalidEmailMessage, Toast.LENGTH_LONG);
				return;
			}

			// Checked only after the address passes, so a user who fixes the address can still be
			// told the message is missing.
			if (this.messageField == null || this.messageField.getText() == null || this.messageField.getText().toString().length() <= 0) {
				new TextToast(this.context).showMessage(FaqTexts.requiredMissingMessage, Toast.LENGTH_LONG);
				return;
			}

			String message = this.messageField.getText().toString();
			try {
				// The overlay is shown before the request starts; it is hidden on every callback,
				// or in the catch below if the call itself throws.
				this.showLoading();
				// The result arrives through the listener, not as a return value, so this method
				// returns while the request is still pending.
				SspManager.getInstance().getApiClient().sendEmail(this.context.getApplicationContext(), this.siteKey, email_addr, message, new EmailSendListener() {

					@Override
					public void onResult(ApiResponse.Result result, String msg, String errMsg, boolean ignored) {
						try {
							hideLoading();
							// Success is decided only by msg containing "Success". The result
							// code, errMsg and the last flag are not consulted, and any other
							// outcome, including a null or empty msg, shows the error toast and
							// leaves the form open for another try.
							if (msg != null && msg.length() > 0) {
								try {
									if (msg.contains("Success")) {
										new TextToast(context).showMessage(
												FaqTexts.inquirySuccessMessage + "\n" + FaqTexts.replyDelayNotice,
												Toast.LENGTH_LONG);
										// The success toast is shown before dismissing, so it
										// stays on screen after the dialog closes.
										InquiryDialog.this.dismiss();
										return;
									}
								} catch (Exception e) {
								}
							}
							new TextToast(context).showMessage(FaqTexts.errorMessage, Toast.LENGTH_LONG);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
				// A synchronous failure from the API client only hides the overlay; no toast tells
				// the user.
				hideLoading();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Called once at the end of initLayout. It makes the form parts visible, keeps the overlay
	 * invisible, grows the message box to 190 dp and clears it.
	 */
	private void showForm() {
		this.formLayout.setVisibility(View.VISIBLE);
		this.emailRow.setVisibility(View.VISIBLE);
		this.descriptionView.setVisibility(View.VISIBLE);
		this.submitButton.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the overlay's space in the frame; it still fills the frame's whole area.
		this.loadingLayout.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams messageFieldLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 190));
		this.messageField.setLayoutParams(messageFieldLayoutParams);
		this.messageField.setEnabled(true);

		this.messageField.setText("");
	}

	private void showDomainPicker() {
		try {
			// Closes a picker that is already showing, so at most one stays open.
			if (this.domainDialog != null && this.domainDialog.isShowing()) { this.domainDialog.dismiss(); }
			// An empty or missing list shows nothing.
			if (this.domains == null || this.domains.size() <= 0) { return; }
			// The callback updates selectedIndex and domainField, then closes the picker. With
			// four entries, position 3 equals size - 1, so the field is cleared and enabled for
			// typing; positions 0 to 2 copy that domain into the field and disable it.
			this.domainDialog = new DomainPickerDialog(this.context, this.theme, domains, selectedIndex, stripLineBreaks, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					selectedIndex = position;
					if (domainField != null) {
						// the last entry lets the user type a custom domain
						if (selectedIndex == domains.size() - 1) {
							domainField.setText("");
							domainField.setHint(FaqTexts.directInputLabel);
							domainField.setEnabled(true);
						} else {
							domainField.setText(domains.get(position));
							domainField.setEnabled(false);
						}
					}
					domainDialog.dismiss();
				}
			});
			this.domainDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes the overlay visible; a failure, such as the layout not being built yet, is only
	 * printed.
	 */
	public void showLoading() {
		try {
			this.loadingLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Window dim comes first, then drawables, then views; initLayout depends on the drawables, and
	 * showForm depends on the views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		// This new parameter object sets FLAG_DIM_BEHIND as its only flag, and dimAmount 0.6
		// darkens the content behind the dialog to 60 percent.
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.6f;
		this.getWindow().setAttributes(lpWindow);
		// The full-screen flag set inside this call is added to the window after the attributes
		// above.
		initDrawables();
		initLayout();
	}

	/**
	 * Only delegates to the superclass; no inquiry state is reset when the dialog stops.
	 */
	@Override
	public void onStop() {
		super.onStop();
	}

}
