/*
 * Builds an English word-origin panel: it inflates a layout, splits an origin string into words,
 * shows up to five of them as titles, then passes the uids found in those words to
 * JsonLoader.fetchOrigins and fills detail rows from the JSONArray its callback receives. populate
 * runs the steps in order: createView (inflate, attach, color), parseAllWords, title filling, uid
 * collection, the fetch and showRealWord last. A word is text optionally followed by a colon and a
 * uid, and only words with a uid count toward the detail rows. OriginViews caches the child views
 * every step writes into.
 */
package lib.lannovik.moreinfo.en;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import lib.lannovik.R;
import lib.lannovik.moreinfo.WLLayoutMoreInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.DimenConverter;
import unnamed.JsonLoader;
import unnamed.StringUtils;
import unnamed.ThemeHelper;

public class WLLayoutMoreInfoENOrigin extends LinearLayout {
    /**
     * Set in populate from AppContext, not from the constructor, before createView inflates with
     * it.
     */
    public Context mContext;
    public View mInflatedView;

    /**
     * Null until createView runs; showRealWord, applyColors and the fetch callback all write
     * through it.
     */
    public OriginViews originViews;
    public Activity mActivity;

    /**
     * Replaced on each showRealWord call with a non-empty type; earlier instances stay attached to
     * holder.
     */
    public WLLayoutMoreInfoRealWord realWordLayout;

    /**
     * Delimiters read by every parsing method at call time; they are public, static and not final,
     * so changing one affects all instances at their next parse.
     */
    public static String openBracket = "[";
    public static String closeBracket = "]";
    public static String openParenthesis = "(";
    public static String closeParenthesis = ")";
    public static String colon = ":";

    public WLLayoutMoreInfoENOrigin(Context context) {
        super(context);
    }

    /**
     * TextUtils.isEmpty covers both null and empty, so either adds nothing. Otherwise the new view
     * goes at the end of holder, after the layout's origin rows.
     */
    public final void showRealWord(String type) {

        if (TextUtils.isEmpty(type)) {
            return;
        }

        realWordLayout = new WLLayoutMoreInfoRealWord(AppContext.getContext());
        originViews.holder.addView(realWordLayout);

        realWordLayout.setData(null, null, null, type, true, new WLLayoutMoreInfoRealWord.OnWordClickListener() {
            @Override
            public void onWordClicked(String realword) {
                WLLayoutMoreInfo.openWordPopup(realword);
            }
        });
    }

    /**
     * Slot N pairs titleN, filled from the Nth parsed word, with a detail row (originItemN, its
     * Root and Mean) filled from the Nth uid; the two numberings differ once a word lacks a uid.
     */
    public class OriginViews {
        public LinearLayout holder;
        public TextView headerWordPart;
        public TextView title1, title2, title3, title4, title5;
        public TextView originItem1, originItem2, originItem3, originItem4, originItem5;
        public TextView originItem1Root, originItem2Root, originItem3Root, originItem4Root, originItem5Root;
        public TextView originItem1Mean, originItem2Mean, originItem3Mean, originItem4Mean, originItem5Mean;

        public OriginViews(View v) {
            holder = (LinearLayout) v.findViewById(R.id.holder);
            headerWordPart = (TextView) v.findViewById(R.id.header_word_part);
            title1 = (TextView) v.findViewById(R.id.textviewTitle);
            title2 = (TextView) v.findViewById(R.id.textviewTitle2);
            title3 = (TextView) v.findViewById(R.id.textviewTitle3);
            title4 = (TextView) v.findViewById(R.id.textviewTitle4);
            title5 = (TextView) v.findViewById(R.id.textviewTitle5);

            originItem1 = (TextView) v.findViewById(R.id.textviewOriginItem1);
            originItem1Root = (TextView) v.findViewById(R.id.textviewOriginItem1Root);
            originItem1Mean = (TextView) v.findViewById(R.id.textviewOriginItem1Mean);

            originItem2 = (TextView) v.findViewById(R.id.textviewOriginItem2);
            originItem2Root = (TextView) v.findViewById(R.id.textviewOriginItem2Root);
            originItem2Mean = (TextView) v.findViewById(R.id.textviewOriginItem2Mean);

            originItem3 = (TextView) v.findViewById(R.id.textviewOriginItem3);
            originItem3Root = (TextView) v.findViewById(R.id.textviewOriginItem3Root);
            originItem3Mean = (TextView) v.findViewById(R.id.textviewOriginItem3Mean);

            originItem4 = (TextView) v.findViewById(R.id.textviewOriginItem4);
            originItem4Root = (TextView) v.findViewById(R.id.textviewOriginItem4Root);
            originItem4Mean = (TextView) v.findViewById(R.id.textviewOriginItem4Mean);

            originItem5 = (TextView) v.findViewById(R.id.textviewOriginItem5);
            originItem5Root = (TextView) v.findViewById(R.id.textviewOriginItem5Root);
            originItem5Mean = (TextView) v.findViewById(R.id.textviewOriginItem5Mean);
        }

    }

    /**
     * Splits an origin string into words: parenthesised groups, the text before the first
     * parenthesis and text between a closing and the next opening parenthesis, with delimiters
     * removed. All square brackets are dropped first. A string with no opening parenthesis,
     * including an empty one, never enters the loop and yields an empty list; for "foo(bar)" the
     * first word taken is "foo". A null argument throws at the first replace.
     */
    public final ArrayList<String> parseAllWords(String originDataString) {

        ArrayList<String> allWords = new ArrayList();

        originDataString = originDataString.replace(openBracket, "");
        originDataString = originDataString.replace(closeBracket, "");

        // get words
        String perenthesis;
        int startParenthesis = originDataString.indexOf(openParenthesis);

        // A string starting with "(" takes its first group as the first word; one with leading
        // text takes that text, which contains no parentheses.
        if (startParenthesis == 0) {
            perenthesis = StringUtils.extractBetween(originDataString, openParenthesis, closeParenthesis);
        } else if (startParenthesis == -1) {
            perenthesis = "";
        } else {
            perenthesis = originDataString.substring(0, startParenthesis);
        }

        while (!perenthesis.contentEquals("")) {
            allWords.add(perenthesis.replace(openParenthesis, "").replace(closeParenthesis, ""));

            // Text between groups becomes its own word; an empty or bracket-only gap does not, and
            // the loop falls through to the plain removal below.
            String otherString = StringUtils.extractBetween(originDataString, closeParenthesis, openParenthesis);
            if (!otherString.contentEquals("") && !otherString.contentEquals(openBracket) && !otherString.contentEquals(closeBracket)) {
                otherString = otherString.replace(closeParenthesis, "");
                otherString = otherString.replace(openParenthesis, "");
                otherString = otherString.replace(openBracket, "");
                otherString = otherString.replace(closeBracket, "");

                if (!otherString.contentEquals("")) {
                    allWords.add(otherString);
                }

                // String.replace removes every occurrence, not just the first. A parenthesised word
                // or a text between groups that appears twice is taken out together with its repeat
                // and is added only once.
                originDataString = originDataString.replace(closeParenthesis + otherString + openParenthesis, closeParenthesis + openParenthesis);
                originDataString = removeWord(originDataString, perenthesis);

                perenthesis = StringUtils.extractBetween(originDataString, openParenthesis, closeParenthesis);
                continue;
            }

            originDataString = removeWord(originDataString, perenthesis);
            perenthesis = StringUtils.extractBetween(originDataString, openParenthesis, closeParenthesis);

            // text left over without parentheses is taken as the last word
            if (perenthesis.contentEquals("") && !originDataString.contentEquals("")) {
                perenthesis = originDataString;
            }
        }

        return allWords;
    }

    /**
     * Words starting with "(" are removed everywhere in source; any other word loses only its
     * first occurrence, so removing "foo" from "foo(x)foo" gives "(x)foo". A word not found
     * returns source unchanged.
     */
    private String removeWord(String source, String word) {
        if (word.startsWith(openParenthesis)) {
            return source.replace(word, "");
        }
        int index = source.indexOf(word);
        return index < 0 ? source : source.substring(0, index) + source.substring(index + word.length());
    }

    /**
     * Runs parseAllWords on the inside of each square-bracket group and collects the words in
     * order. Each pass deletes every occurrence of the current group text, so a repeated group is
     * parsed once; the loop ends once StringUtils.extractBetween returns an empty string.
     */
    public final ArrayList<String> popotentialWordsFromBrackets(String bracketString) {

        // bracket 에서 단어만 추출해서 넣기
        ArrayList<String> bracketArray = new ArrayList();
        String bracket;
        bracket = StringUtils.extractBetween(bracketString, openBracket, closeBracket);

        while (!bracket.contentEquals("")) {

            //  bracket string
            ArrayList<String> words = parseAllWords(bracket.replace(openBracket, "").replace(closeBracket, ""));
            bracketArray.addAll(words);

            //  다음 bracket 을 위해 현재 bracket 을 제거
            bracketString = bracketString.replace(bracket, "");
            bracket = StringUtils.extractBetween(bracketString, openBracket, closeBracket);
        }

        return bracketArray;
    }

    /**
     * The root's XML layout params are ignored with a null parent, so they are rebuilt here with a
     * 10dp top margin converted to pixels. applyColors runs only after originViews exists, since
     * it writes through it.
     */
    private void createView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout holder = (LinearLayout) inflater.inflate(R.layout.layout_moreinfo_en_origin, null, false);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimenConverter.dpToPx(mContext, 10);
        holder.setLayoutParams(lp);

        mInflatedView = holder;
        addView(mInflatedView);
        originViews = new OriginViews(mInflatedView);

        applyColors();
    }

    /**
     * Title colors set here are overwritten by populate for every slot that receives a word, so
     * they only remain on unused slots. In the dark theme titles 2 to 5 also get a different start
     * drawable; title1 keeps the layout's.
     */
    public void applyColors() {
        boolean isNotDark = !ThemeHelper.isDarkTheme();
        int titleColor = isNotDark ? Color.parseColor("#4a4a4a") : Color.parseColor("#4a4a4a");
        int descriptionColor = isNotDark ? Color.parseColor("#212121") : Color.parseColor("#ffffff");
        int formColor = isNotDark ? Color.parseColor("#9b9b9b") : Color.parseColor("#7e7e7e");
        int contentColor = isNotDark ? Color.parseColor("#4a4a4a") : Color.parseColor("#cdcdcd");

        if (isNotDark) {//light
            originViews.holder.setBackgroundResource(R.drawable.selector_background_textview_contentheader2_light);
            originViews.headerWordPart.setTextColor(Color.parseColor("#9b9b9b"));

        } else {    //black
            originViews.holder.setBackgroundResource(R.drawable.selector_background_textview_contentheader2_black);
            originViews.headerWordPart.setTextColor(Color.parseColor("#7e7e7e"));

            // 노드이미지만 다른색
            originViews.title2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oval_1_bk, 0, 0, 0);
            originViews.title3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oval_1_bk, 0, 0, 0);
            originViews.title4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oval_1_bk, 0, 0, 0);
            originViews.title5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oval_1_bk, 0, 0, 0);
        }

        ThemeHelper.styleDetailHeader2(originViews.headerWordPart);

        originViews.title1.setTextColor(titleColor);
        originViews.title2.setTextColor(titleColor);
        originViews.title3.setTextColor(titleColor);
        originViews.title4.setTextColor(titleColor);
        originViews.title5.setTextColor(titleColor);
        originViews.originItem1.setTextColor(descriptionColor);
        originViews.originItem1Root.setTextColor(formColor);
        originViews.originItem1Mean.setTextColor(contentColor);
        originViews.originItem2.setTextColor(descriptionColor);
        originViews.originItem2Root.setTextColor(formColor);
        originViews.originItem2Mean.setTextColor(contentColor);
        originViews.originItem3.setTextColor(descriptionColor);
        originViews.originItem3Root.setTextColor(formColor);
        originViews.originItem3Mean.setTextColor(contentColor);
        originViews.originItem4.setTextColor(descriptionColor);
        originViews.originItem4Root.setTextColor(formColor);
        originViews.originItem4Mean.setTextColor(contentColor);
        originViews.originItem5.setTextColor(descriptionColor);
        originViews.originItem5Root.setTextColor(formColor);
        originViews.originItem5Mean.setTextColor(contentColor);
    }

    /**
     * Each call inflates and attaches another copy of the layout and repoints originViews at it.
     */
    public void populate(Activity activity, String originString, String realWord) {

        mContext = AppContext.getContext();
        mActivity = activity;
        createView();

        // origin String
        String originString2 = String.format(Locale.US, "%s", originString);
        popotentialWordsFromBrackets(originString2);
        ArrayList<String> allwordArray = parseAllWords(originString2);

        // Title slots are filled by position; a sixth or later word gets no title but its uid is
        // still collected below. title1 is not made visible here, so it shows as the layout
        // declares.
        for (int i = 0; i < allwordArray.size(); i++) {
            // "word:12" gives title "word" and uid "12". "word" and "word:" (split drops trailing
            // empties) have length 1, and "a:b:c" has length 3, so all of these count as having no
            // uid.
            String[] titleNumberArray = allwordArray.get(i).split(colon);
            String originTitleString = titleNumberArray[0];
            boolean doesItHaveOriginUid = titleNumberArray.length == 2 ? true : false;
            boolean isNotDark = !ThemeHelper.isDarkTheme();
            // Words with and without a uid get different colors, with a separate pair for the dark
            // theme.
            int descriptionColor = doesItHaveOriginUid ? Color.parseColor("#4a4a4a") : Color.parseColor("#bdbdbd");
            if (!isNotDark) {//black
                descriptionColor = doesItHaveOriginUid ? Color.parseColor("#cdcdcd") : Color.parseColor("#7e7e7e");
            }

            if (i == 0) {
                originViews.title1.setText(originTitleString);
                // color check
                originViews.title1.setTextColor(descriptionColor);

            } else if (i == 1) {
                originViews.title2.setText(originTitleString);
                originViews.title2.setVisibility(VISIBLE);

                originViews.title2.setTextColor(descriptionColor);
            } else if (i == 2) {
                originViews.title3.setText(originTitleString);
                originViews.title3.setVisibility(VISIBLE);

                originViews.title3.setTextColor(descriptionColor);
            } else if (i == 3) {
                originViews.title4.setText(originTitleString);
                originViews.title4.setVisibility(VISIBLE);

                originViews.title4.setTextColor(descriptionColor);
            } else if (i == 4) {
                originViews.title5.setText(originTitleString);
                originViews.title5.setVisibility(VISIBLE);

                originViews.title5.setTextColor(descriptionColor);
            }
        }

        ArrayList<String> originUidsFetch = new ArrayList<String>();
        // Uids are kept in word order but only for words that have one, so the position in
        // originNumbers, not in allwordArray, picks the detail row.
        for (int i = 0; i < allwordArray.size(); i++) {
            String[] titleNumberArray = allwordArray.get(i).split(colon);
            boolean doesItHaveOriginUid = titleNumberArray.length == 2 ? true : false;
            if (doesItHaveOriginUid) {
                String originUid = titleNumberArray[1];
                originUidsFetch.add(originUid);
            }
        }

        // getOriginData
        final ArrayList<String> originNumbers = originUidsFetch;
        JsonLoader.fetchOrigins(originUidsFetch, new JsonLoader.JsonCallback() {
            @Override
            public void onResult(JSONArray jsonArray) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject originJsonObject = null;
                    try {
                        originJsonObject = jsonArray.getJSONObject(j);

                        int originUid = originJsonObject.getInt("uid");

                        // Each uid string must be a decimal integer, or Integer.valueOf throws.
                        // The first match wins, so a duplicate uid maps to its first position.
                        // Example: words "a", "b:12", "c:7" give originNumbers ["12", "7"]; an
                        // object with uid 7 gets index 1 and fills the second row, while its title
                        // sits in title3.
                        int index = -1;
                        for (int i = 0; i < originNumbers.size(); i++) {
                            int num = Integer.valueOf(originNumbers.get(i)).intValue();
                            if (originUid == num) {
                                index = i;
                                break;
                            }
                        }

                        TextView originTitle = null;
                        TextView originContent = null;
                        TextView originMeaning = null;

                        if (index == 0) {

                            originTitle = getViews(WLLayoutMoreInfoENOrigin.this).originItem1;
                            originContent = getViews(WLLayoutMoreInfoENOrigin.this).originItem1Root;
                            originMeaning = getViews(WLLayoutMoreInfoENOrigin.this).originItem1Mean;

                        } else if (index == 1) {

                            originTitle = getViews(WLLayoutMoreInfoENOrigin.this).originItem2;
                            originContent = getViews(WLLayoutMoreInfoENOrigin.this).originItem2Root;
                            originMeaning = getViews(WLLayoutMoreInfoENOrigin.this).originItem2Mean;

                        } else if (index == 2) {

                            originTitle = getViews(WLLayoutMoreInfoENOrigin.this).originItem3;
                            originContent = getViews(WLLayoutMoreInfoENOrigin.this).originItem3Root;
                            originMeaning = getViews(WLLayoutMoreInfoENOrigin.this).originItem3Mean;

                        } else if (index == 3) {

                            originTitle = getViews(WLLayoutMoreInfoENOrigin.this).originItem4;
                            originContent = getViews(WLLayoutMoreInfoENOrigin.this).originItem4Root;
                            originMeaning = getViews(WLLayoutMoreInfoENOrigin.this).originItem4Mean;

                        } else if (index == 4) {

                            originTitle = getViews(WLLayoutMoreInfoENOrigin.this).originItem5;
                            originContent = getViews(WLLayoutMoreInfoENOrigin.this).originItem5Root;
                            originMeaning = getViews(WLLayoutMoreInfoENOrigin.this).originItem5Mean;

                        }

                        // An unmatched uid (index -1) or a position past the fifth leaves the
                        // views null and the object is skipped.
                        if (originTitle == null || originContent == null || originMeaning == null) {
                            continue;
                        }

                        // getString throws JSONException for a missing key; the catch then
                        // abandons this object, keeping any text already set and leaving the row's
                        // visibility unchanged.
                        originTitle.setText(originJsonObject.getString("origin"));
                        originContent.setText(originJsonObject.getString("root"));
                        originMeaning.setText(originJsonObject.getString("explain"));

                        originTitle.setVisibility(VISIBLE);
                        originContent.setVisibility(VISIBLE);
                        originMeaning.setVisibility(VISIBLE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 실제 단어 보여주기
        showRealWord(realWord);
    }

    /**
     * Lets the anonymous callback reach the outer instance's originViews.
     */
    public static OriginViews getViews(WLLayoutMoreInfoENOrigin layout) {
        return layout.originViews;
    }
}
