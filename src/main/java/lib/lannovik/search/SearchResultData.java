package lib.lannovik.search;

import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.Item2;

/**
 * One row of the search drawer: a content item's word, meaning and category, with its marked
 * word form (sign) and pronunciation symbol.
 */
public class SearchResultData {
    private final int id;
    private final String word;
    private final String mean;
    private final String category;
    private final String sign;
    private final String symbol;

    public SearchResultData(CategoryItem2 categoryItem) {
        Item2 item = categoryItem.getItem();
        this.id = categoryItem.getItemId();
        this.word = item.getPlainWord();
        this.mean = item.getPlainMeaning();
        this.category = categoryItem.getCategory().getTitle();
        this.sign = item.wordSign;
        this.symbol = item.getVoiceEng();
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getMean() {
        return mean;
    }

    public String getCategory() {
        return category;
    }

    public String getSign() {
        return sign;
    }

    public String getSymbol() {
        return symbol;
    }
}
