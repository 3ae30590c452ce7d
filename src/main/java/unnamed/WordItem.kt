/*
 * Builds a dictionary entry from one database cursor row. The constructor reads the
 * "items_content_data" column and decrypts it into the JSON string kept in contentJson. When
 * getType reports WORD and that text parses to a JSON object, it copies twenty string properties
 * out of it. The getters turn blank values into null, getConjugationVerb reparses contentJson on
 * each call, and extractWords builds a comma list from the antonyms text.
 */
package unnamed

import android.database.Cursor
import android.text.TextUtils
import com.google.common.base.Joiner
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import lib.lannovik.data.Item2

/**
 * The cursor must already be on a row; it is read only during construction and is not kept.
 */
class WordItem(cursor: Cursor) {
    
    /**
     * Kind code read by getType: 4 means TALK, 8 means PATTERN, and any other value, including the
     * initial 0, means WORD.
     */
    @JvmField var type = 0
    
    /**
     * Decrypted JSON text of the row; it holds an empty string when decryption failed.
     */
    @JvmField var contentJson: String? = null
    
    /**
     * Word properties filled by readWordFields from the matching snake_case JSON keys; each stays
     * null when its key is missing or JSON null.
     */
    @JvmField var conjuRegular: String? = null
    @JvmField var conjuIrregular: String? = null
    @JvmField var gerund: String? = null
    @JvmField var idiomsSimilars: String? = null
    @JvmField var comparative: String? = null
    @JvmField var comparativeIrr: String? = null
    @JvmField var antonyms: String? = null
    @JvmField var cases: String? = null
    @JvmField var originPart: String? = null
    @JvmField var originWord: String? = null
    @JvmField var dontConfuse: String? = null
    @JvmField var plural: String? = null
    @JvmField var feminine: String? = null
    @JvmField var pluralFeminine: String? = null
    @JvmField var pluralIrregular: String? = null
    @JvmField var pluralMasculine: String? = null
    @JvmField var verbIrregular: String? = null
    @JvmField var heRoot: String? = null
    @JvmField var heBinyan: String? = null
    @JvmField var wordSign: String? = null
    
    init {
        readCursor(cursor)
    }
    
    /**
     * Returns the UTF-8 text of the decrypted bytes, or an empty string on any failure, so a bad
     * row does not abort construction; only Exception failures are logged, and other Throwables
     * are swallowed without a log.
     */
    fun decrypt(src: String): String {
        val d = Decryptor()
        try {
            val bs = d.decryptBytes(src)
            return String(bs, Charsets.UTF_8)
        } catch (e: Exception) {
            Logger2.debug("Item2 decoding() Exception!")
            return ""
        } catch (e: Throwable) {
            return ""
        }
    }
    
    /**
     * Requires antonyms to be non-null, or the !! throws NullPointerException. Takes the text
     * before the first colon on each line, trims spaces and control characters, and joins the
     * pieces with ", ". Example: "hot: cold\nbig: small\n\n" gives the lines "hot: cold" and "big:
     * small", so the result is "hot, big".
     */
    fun extractWords(): String {
        val wordList = ArrayList<String>()
        val s = antonyms!!
        // split to lines and remove last empty lines
        val lines = Regex("\n").split(s, 0).keepThroughLastNonEmpty()
        for (line in lines) {
            // A line that yields an empty list has no word before a colon and is skipped.
            val c = Regex(":").split(line, 0).keepThroughLastNonEmpty().firstOrNull() ?: continue
            // A line that starts with a colon but has text after it still adds an empty entry,
            // because only trailing empty pieces are dropped.
            wordList.add(c.trim { it <= ' ' })
        }
        
        return Joiner.on(", ").join(wordList.toTypedArray())
    }
    
    /**
     * Drops trailing empty strings, as Java's String.split does with limit 0, while Kotlin's
     * Regex.split keeps them. Example: ["a", "", "b", "", ""] becomes ["a", "", "b"], and an
     * all-empty list becomes empty.
     */
    private fun List<String>.keepThroughLastNonEmpty(): List<String> {
        if (isEmpty()) return emptyList()
        var last = size - 1
        while (last >= 0) {
            if (get(last).isEmpty()) {
                last--
            } else {
                break
            }
        }
        return take(last + 1)
    }
    
    /**
     * Each getter maps both null and an empty string to null through TextUtils.isEmpty, so callers
     * need only a null check.
     */
    fun getAntonyms(): String? {
        return if (TextUtils.isEmpty(antonyms)) null else antonyms
    }
    
    fun getCases(): String? {
        return if (TextUtils.isEmpty(cases)) null else cases
    }
    
    fun getComparative(): String? {
        return if (TextUtils.isEmpty(comparative)) null else comparative
    }
    
    fun getComparativeIrr(): String? {
        return if (TextUtils.isEmpty(comparativeIrr)) null else comparativeIrr
    }
    
    fun getConjuIrregular(): String? {
        return if (TextUtils.isEmpty(conjuIrregular)) null else conjuIrregular
    }
    
    fun getConjuRegular(): String? {
        return if (TextUtils.isEmpty(conjuRegular)) null else conjuRegular
    }
    
    fun getDontConfuse(): String? {
        return if (TextUtils.isEmpty(dontConfuse)) null else dontConfuse
    }
    
    fun getFeminine(): String? {
        return if (TextUtils.isEmpty(feminine)) null else feminine
    }
    
    fun getGerund(): String? {
        return if (TextUtils.isEmpty(gerund)) null else gerund
    }
    
    fun getHeBinyan(): String? {
        return if (TextUtils.isEmpty(heBinyan)) null else heBinyan
    }
    
    fun getHeRoot(): String? {
        return if (TextUtils.isEmpty(heRoot)) null else heRoot
    }
    
    fun getIdiomsSimilars(): String? {
        return if (TextUtils.isEmpty(idiomsSimilars)) null else idiomsSimilars
    }
    
    fun getOriginPart(): String? {
        return if (TextUtils.isEmpty(originPart)) null else originPart
    }
    
    fun getOriginWord(): String? {
        return if (TextUtils.isEmpty(originWord)) null else originWord
    }
    
    fun getPlural(): String? {
        return if (TextUtils.isEmpty(plural)) null else plural
    }
    
    fun getPluralFeminine(): String? {
        return if (TextUtils.isEmpty(pluralFeminine)) null else pluralFeminine
    }
    
    fun getPluralIrregular(): String? {
        return if (TextUtils.isEmpty(pluralIrregular)) null else pluralIrregular
    }
    
    fun getPluralMasculine(): String? {
        return if (TextUtils.isEmpty(pluralMasculine)) null else pluralMasculine
    }
    
    fun getVerbIrregular(): String? {
        return if (TextUtils.isEmpty(verbIrregular)) null else verbIrregular
    }
    
    fun getWordSign(): String? {
        return if (TextUtils.isEmpty(wordSign)) null else wordSign
    }
    
    /**
     * The verb to look up in the conjugation table when it differs from the headword (Hebrew and
     * other right-to-left languages): the row's "conju_verb"; null when the row has none.
     */
    fun getConjugationVerb(): String? {
        // Copied to a local so the null check can smart-cast the mutable field.
        val json = contentJson
        if (json.isNullOrEmpty()) return null
        // The text is parsed anew on every call; nothing is cached.
        val element = JsonParser().parse(json)
        if (!element.isJsonObject) return null
        val verb = element.optJsonString("conju_verb")
        return if (TextUtils.isEmpty(verb)) null else verb
    }
    
    fun getType(): Item2.ItemKind {
        var itemType = Item2.ItemKind.WORD
        if (type == 4) itemType = Item2.ItemKind.TALK
        if (type == 8) itemType = Item2.ItemKind.PATTERN
        return itemType
    }
    
    /**
     * asJsonObject throws IllegalStateException when the element is not an object, so callers
     * check isJsonObject first. A missing key or JSON null gives null; other values go through
     * Gson's asString, so the number 3 comes back as "3".
     */
    fun JsonElement.optJsonString(key: String): String? {
        asJsonObject[key]?.takeUnless { it.isJsonNull }?.asString.let {
            return it
        }
    }
    
    fun readCursor(cursor: Cursor) {
        val index = cursor.getColumnIndex("items_content_data")
        val content = cursor.getString(index)
        // A decryption failure leaves an empty string here instead of an exception.
        contentJson = decrypt(content)
        
        val type = getType()
        val jo = JsonParser().parse(contentJson)
        // Word fields are read only for WORD rows whose JSON is an object, because optJsonString
        // needs an object; other rows keep every word field null.
        if (type == Item2.ItemKind.WORD && jo.isJsonObject) {
            readWordFields(jo)
        }
    }
    
    /**
     * Writes every word field, so a key that is absent sets its field to null rather than keeping
     * an earlier value.
     */
    fun readWordFields(element: JsonElement) {
        element.apply {
            conjuRegular = optJsonString("conju_regular")
            conjuIrregular = optJsonString("conju_irregular")
            gerund = optJsonString("gerund")
            idiomsSimilars = optJsonString("idioms_similars")
            comparative = optJsonString("comparative")
            comparativeIrr = optJsonString("comparative_irr")
            antonyms = optJsonString("antonyms")
            cases = optJsonString("cases")
            originPart = optJsonString("origin_part")
            originWord = optJsonString("origin_word")
            dontConfuse = optJsonString("dont_confuse")
            plural = optJsonString("plural")
            feminine = optJsonString("feminine")
            pluralFeminine = optJsonString("plural_feminine")
            pluralIrregular = optJsonString("plural_irregular")
            pluralMasculine = optJsonString("plural_masculine")
            verbIrregular = optJsonString("verb_irregular")
            heRoot = optJsonString("he_root")
            heBinyan = optJsonString("he_binyan")
            wordSign = optJsonString("word_sign")
        }
    }
}
