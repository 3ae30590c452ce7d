/*
 * Models one study item (word, talk or pattern) loaded from a database row whose key and JSON
 * content arrive encoded. The cursor constructor decodes both through decodeString, then
 * parseContentData picks a parser by type code and copies named JSON fields into plain string
 * fields. Parcelling carries only the base columns and the decoded JSON, and readFromParcel
 * re-runs the parse to restore the rest. The getters then clean text for display (tag stripping,
 * optional removal of parenthesised readings) or walk fallback chains across the word fields, and
 * getGrammarSummary rewrites the grammar field while building its result.
 */
package lib.lannovik.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ContentDecoder;
import unnamed.TextConverter;
import unnamed.Logger2;
import unnamed.Navigator;
import unnamed.Sequence;
import unnamed.Sequences;
import com.google.common.base.Joiner;

public class Item2 implements Parcelable {

    public static final Parcelable.Creator<Item2> CREATOR
            = new Parcelable.Creator<Item2>() {
        @Override
        public Item2 createFromParcel(Parcel in) {
            return new Item2(in);
        }

        @Override
        public Item2[] newArray(int size) {
            return new Item2[size];
        }
    };
    public int itemId;
    /**
     * Raw type code; it alone decides which parser fills the content fields.
     */
    public int itemTypeCode;
    public String key;
    public int deleteFlag;
    public String mainImage;
    public String display;
    public int frequency;
    // json data
    public String contentData;
    // word data
    public String word;
    /**
     * Meaning text for all three kinds: words read it from "concise", patterns from "means", talks
     * from "explanation".
     */
    public String concise;
    public String grammar;
    public String voiceUsa;
    public String voiceEng;
    public String example;
    public String explanation;
    public String stressMark;
    public String wordSign;
    public String wordTag;
    public String hiragana;
    public String furigana;
    public String detail;
    public String syllablesStressMark;
    public String words;
    public String shortForm;
    public String similars;
    // talk data
    public String talkWords;
    // pattern data
    public String patternText;
    public String patternExplanation;
    public String patternMean;
    public String contentType;

    /**
     * key and content pass through decodeString, so an undecodable value becomes "" instead of an
     * exception; mainImage and display are stored as read.
     */
    public Item2(Cursor cursor) {
        itemId = cursor.getInt(cursor.getColumnIndex("items_id"));
        itemTypeCode = cursor.getInt(cursor.getColumnIndex("items_item_type"));
        key = decodeString(cursor.getString(cursor.getColumnIndex("items_key")));
        deleteFlag = cursor.getInt(cursor.getColumnIndex("items_delete_flag"));
        mainImage = cursor.getString(cursor.getColumnIndex("items_main_image"));
        display = cursor.getString(cursor.getColumnIndex("items_display"));
        frequency = cursor.getInt(cursor.getColumnIndex("items_frequency"));
        parseContentData(cursor);
    }

    public String getShortForm() {
        return shortForm;
    }

    public String getSimilars() {
        return similars;
    }

    /**
     * Returns null for a missing key or an explicit JSON null, so absent fields leave their
     * targets null.
     */
    public final String getJsonString(JsonElement element, String name) {
        JsonElement elem = element.getAsJsonObject().get(name);

        return elem == null || elem.isJsonNull() ? null : elem.getAsString();
    }

    public String getVoiceUsa() {
        return voiceUsa;
    }

    public String getVoiceEng() {
        return voiceEng;
    }

    public String getKey() {
        return key;
    }

    /**
     * Code 4 maps to TALK and 8 to PATTERN; every other code falls back to WORD and gets the word
     * parser.
     */
    public ItemKind getItemKind() {
        ItemKind itemKind = ItemKind.WORD;
        if (itemTypeCode == 4) {
            itemKind = ItemKind.TALK;
        } else if (itemTypeCode == 8) {
            itemKind = ItemKind.PATTERN;
        }
        return itemKind;
    }

    public enum ItemKind {
        WORD, TALK, PATTERN;
    }

    public String getWords() {
        return words;
    }

    /**
     * Uses wordSign when it is non-empty, otherwise word, which then must be non-null. Example:
     * "a~b (x)+c" becomes "a. X.b (x)+c", then, with readings hidden, "a. X.b +c", and finally "a.
     * X.b " after the cut at the plus sign.
     */
    public String getDisplayWord() {
        String word = !TextUtils.isEmpty(wordSign) ? wordSign : this.word;

        word = word.replaceAll("\u00A0", " ")
                .replaceAll("(<[^>]+>)", "")
                .replaceAll("~", ". X.");

        Navigator instance = Navigator.INSTANCE;
        if (instance.getConstants().isHideReading() || instance.getConstants().isHidePronunciation()) {
            word = word.replaceAll("(\\([^\\)]+\\))", ""); //remove (...)
        }

        String plusTrunc = word;
        int plusIndex = plusTrunc.indexOf("+");

        // A plus at index 0 is kept, so "+ing" is returned whole; only a later plus cuts the text
        // there.
        if (plusTrunc.indexOf("+") > 0) {
            plusTrunc = plusTrunc.substring(0, plusIndex);
        }

        return plusTrunc;
    }

    /**
     * Requires grammar to be non-null, and trims it and drops one leading comma in place, so the
     * field stays changed after the call. Example: " ,noun, Verb,NOUN" becomes "noun, Verb,NOUN";
     * case-insensitive duplicates leave "noun" and "Verb", giving "noun" for count 1 and "noun,
     * Verb" for count 5.
     */
    public final String getGrammarSummary(final int count) {
        grammar = grammar.trim();
        if (grammar.startsWith(",")) {
            grammar = grammar.substring(1, grammar.length());
        }
        List<String> grammars = new ArrayList<>(Arrays.asList(grammar.split(",")));
        // Both lists come from the same trimmed text, and lowercasing adds or removes no commas,
        // so their entries line up by index and the first spelling of each entry is the one kept.
        List<String> lowerGrammars = new ArrayList<>(Arrays.asList(grammar.toLowerCase().trim().split(",")));

        // 대소문자 무시 unique 처리
        List<String> listUnique = new ArrayList<>();
        List<String> listLowerUnique = new ArrayList<>();
        for (int ii = 0; ii < lowerGrammars.size(); ii++) {
            if (!listLowerUnique.contains(lowerGrammars.get(ii).toLowerCase().trim())) {
                listUnique.add(grammars.get(ii).trim());
                listLowerUnique.add(lowerGrammars.get(ii).toLowerCase().trim());
            }
        }

        // Stays null when splitting yields no pieces, e.g. grammar ",,," reduces to ",," whose
        // split is empty.
        String grammarSummary = null;
        for (int ii = 0; ii < listUnique.size(); ii++) {
            String temp = listUnique.get(ii);
            grammarSummary = (null == grammarSummary) ? temp : String.format("%s, %s", grammarSummary, temp);
            // For a count of 0 or below this test never matches, and all unique entries are
            // joined.
            if (ii == count - 1) {
                break;
            }
        }
        return grammarSummary;
    }

    /**
     * True only when detail is exactly "x" in either case; "xx" or " x" do not count.
     */
    public boolean isMarked() {
        return !TextUtils.isEmpty(detail) && detail.toLowerCase().contentEquals("x");
    }

    /**
     * Same dispatch as parseContentData but on the contentData already held, used after a parcel
     * read; a JSON value that is not an object returns without touching the content fields.
     */
    public final void parseContent() {
        ItemKind itemKind = getItemKind();

        JsonElement element = new JsonParser().parse(contentData);
        if (!element.isJsonObject()) return;
        if (itemKind == ItemKind.WORD) {
            parseWordContent(element);
        } else if (itemKind == ItemKind.TALK) {
            parseTalkContent(element);
        } else if (itemKind == ItemKind.PATTERN) {
            parsePatternContent(element);
        }
    }

    public final void parseContentData(Cursor cursor) {
        contentData = decodeString(cursor.getString(cursor.getColumnIndex("items_content_data")));

        ItemKind itemKind = getItemKind();

        // Malformed JSON makes Gson's parser throw, which propagates out of the constructor; a
        // valid non-object value simply returns.
        JsonElement element = new JsonParser().parse(contentData);
        if (!element.isJsonObject()) return;
        if (itemKind == ItemKind.WORD) {
            parseWordContent(element);
        } else if (itemKind == ItemKind.TALK) {
            parseTalkContent(element);
        } else if (itemKind == ItemKind.PATTERN) {
            parsePatternContent(element);
        }
    }

    public final void parsePatternContent(JsonElement element) {
        word = getJsonString(element, "word");
        concise = getJsonString(element, "means");
        explanation = getJsonString(element, "explanation");
        words = getJsonString(element, "words");
        shortForm = getJsonString(element, "shortForm");
        similars = getJsonString(element, "similars");

        patternText = getJsonString(element, "pattern");
        patternExplanation = getJsonString(element, "pattern_explanation");
        patternMean = getJsonString(element, "pattern_mean");
        contentType = getJsonString(element, "type");
    }

    /**
     * Talk rows store their "example" and "explanation" values in word and concise, so getWord and
     * getMeaning work for every kind.
     */
    public final void parseTalkContent(JsonElement element) {
        word = getJsonString(element, "example");
        concise = getJsonString(element, "explanation");
        talkWords = getJsonString(element, "words");
    }

    /**
     * Only word rows fill grammar, voices, example, detail and the reading fields; for talk and
     * pattern rows these stay null, and the fallback getters then return word-based values.
     */
    public final void parseWordContent(JsonElement element) {
        word = getJsonString(element, "word");
        concise = getJsonString(element, "concise");
        grammar = getJsonString(element, "grammer");
        voiceUsa = getJsonString(element, "voice_usa");
        voiceEng = getJsonString(element, "voice_eng");
        example = getJsonString(element, "example");
        detail = getJsonString(element, "detail");
        stressMark = getJsonString(element, "stress_mark");
        syllablesStressMark = getJsonString(element, "syllables_stressmark");
        wordSign = getJsonString(element, "word_sign");
        wordTag = getJsonString(element, "word_tag");
        String pronounce = getJsonString(element, "pronounce");
        hiragana = getJsonString(element, "hiragana");
        furigana = getJsonString(element, "furigana");
    }

    /**
     * Order matches writeToParcel field for field; key arrives already decoded, so it is not
     * decoded again, and parseContent rebuilds every content field from contentData.
     */
    public final void readFromParcel(Parcel in) {
        itemId = in.readInt();
        itemTypeCode = in.readInt();
        key = in.readString();
        deleteFlag = in.readInt();
        mainImage = in.readString();
        display = in.readString();
        frequency = in.readInt();
        // json data
        contentData = in.readString();
        parseContent();
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(itemId);
        parcel.writeInt(itemTypeCode);
        parcel.writeString(key);
        parcel.writeInt(deleteFlag);
        parcel.writeString(mainImage);
        parcel.writeString(display);
        parcel.writeInt(frequency);
        parcel.writeString(contentData);
    }

    /**
     * A decoder failure is logged and turned into "", and the outer Throwable catch also yields
     * "", so a failed decode gives an empty string instead of an exception. The bytes become text
     * in the platform default charset.
     */
    public final String decodeString(String s) {
        ContentDecoder base64 = new ContentDecoder();
        try {
            try {
                return new String(base64.decode(s));
            } catch (Exception e) {
                Logger2.debug("Item2 decoding() Exception!");
                return "";
            }
        } catch (Throwable e) {
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFuriganaOrFallback() {
        return null == furigana ? getWordTagOrWord() : furigana;
    }

    public String getStressMarkOrFallback() {
        return null == stressMark ? getWordTagOrWord() : stressMark;
    }

    /**
     * Chain example: with syllablesStressMark and stressMark null and wordTag "run", the result is
     * "run"; with wordTag also null it is word.
     */
    public String getSyllablesOrFallback() {
        return null == syllablesStressMark ? getStressMarkOrFallback() : syllablesStressMark;
    }

    public String getWordTagOrWord() {
        return null == wordTag ? word : wordTag;
    }

    public String getWordSignOrFallback() {
        return null == wordSign ? getWordTagOrWord() : wordSign;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getDisplay() {
        return display;
    }

    public String getDefaultExampleSummary() {
        return getExampleSummary(10, false);
    }

    /**
     * Splits example into lines, groups them in consecutive pairs and keeps at most count pairs,
     * so the default of 10 covers up to 20 lines. Each pair goes through Sequences.withSeparator
     * with "\n\n" when bold or " \n" otherwise, and the collected pieces are joined with newlines.
     */
    public String getExampleSummary(int count, boolean bold) {
        String example = this.example;
        // An empty or null example, or a count of 0, short-circuits to "" before any splitting.
        if (TextUtils.isEmpty(example) || count == 0) {
            return "";
        }

        final String backslash = bold ? "\n\n" : " \n";
        List<String> sentences = new ArrayList<>(count * 2);
        Sequence.of(example.split("\n")) //
                .chunked(2).limit(count) //
                .map(chunk -> Sequences.withSeparator(chunk, backslash)) //
                .forEach(lines -> lines.forEach(s -> sentences.add(s)));

        return Joiner.on("\n").join(sentences);
    }

    public String getExplanation() {
        return explanation;
    }

    /**
     * Needs concise to be non-null; text without a newline is returned whole.
     */
    public String getMeaningFirstLine() {
        return concise.split("\n")[0];
    }

    public String getGrammarDefaultSummary() {
        return getGrammarSummary(5);
    }

    public String getGrammarSummary2(int count) {
        return getGrammarSummary(count);
    }

    public String getHiragana() {
        return hiragana;
    }

    public String getTalkWords() {
        return talkWords;
    }

    public int getItemType() {
        return itemTypeCode;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return concise;
    }

    public String getPlainMeaning() {
        return TextConverter.INSTANCE.toDisplayText(concise);
    }

    public String getPatternText() {
        return patternText;
    }

    public String getPatternExplanation() {
        return patternExplanation;
    }

    public String getPatternMean() {
        return patternMean;
    }

    public String getPatternType() {
        return contentType;
    }

    /**
     * Cleans the default example the way getDisplayWord cleans a word, but without the tilde
     * replacement or the cut at a plus sign.
     */
    public String getPlainDefaultExample() {
        String word = getDefaultExampleSummary();

        word = word.replaceAll("\u00A0", " ")
                .replaceAll("(<[^>]+>)", "");

        Navigator instance = Navigator.INSTANCE;
        if (instance.getConstants().isHideReading() || instance.getConstants().isHidePronunciation()) {
            word = word.replaceAll("(\\([^\\)]+\\))", ""); //remove (...)
        }

        return word;
    }

    /**
     * Same cleaning as getPlainDefaultExample, applied to word, which must be non-null.
     */
    public String getPlainWord() {
        String word = this.word;

        word = word.replaceAll("\u00A0", " ")
                .replaceAll("(<[^>]+>)", "");

        Navigator instance = Navigator.INSTANCE;
        if (instance.getConstants().isHideReading() || instance.getConstants().isHidePronunciation()) {
            word = word.replaceAll("(\\([^\\)]+\\))", ""); //remove (...)
        }

        return word;
    }

    public Item2(Parcel in) {
        readFromParcel(in);
    }
}
