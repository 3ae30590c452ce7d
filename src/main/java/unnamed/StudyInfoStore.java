/*
 * Stores study statistics and settings in one SQLite table. Each row is keyed by a mime_type
 * string and carries ten generic TEXT data columns plus a last_update timestamp. createTable
 * builds the table and seeds a fixed set of rows: total and today counts, quiz state, category
 * progress, edited progress and user choice. The upgrade methods move older settings into those
 * rows. Counters are read-modify-write: a method queries the row by mime type (dated kinds also
 * match today's yyyy-MM-dd in DATA2), then inserts the row when it is missing or updates it with
 * the new sum. Setters update columns of a row matched by mime_type alone, and query methods
 * return open Cursors that the caller must close.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.lannovik._deprecate.model.CategoryItem;
import lib.lannovik.setting.SettingData;

/**
 * info 테이블에 접근하여 오늘/전체 복습 횟수, 퀴즈 상태, 진행 상태, 사용자 선택 값 등을 저장하고 쿼리 한다.
 */
public class StudyInfoStore {

    private static final String TABLE_NAME = "info";// 테이블 이름
    /**
     * Name of the column that holds each row's kind; every lookup, update and delete in this class
     * filters on it.
     */
    private static final String MIME_TYPE = "mime_type";

    // 테이블 컬럼
    private static final String _id = "_id";
    /**
     * The generic columns DATA1 to DATA10 mean different things per mime type: DATA1 is the number
     * for count rows, the combo count for the quiz row and the active/inactive status for both
     * progress rows.
     */
    private static final String DATA1 = "data1";
    private static final String DATA2 = "data2";
    private static final String DATA3 = "data3";
    private static final String DATA4 = "data4";
    private static final String DATA5 = "data5";
    private static final String DATA6 = "data6";
    private static final String DATA7 = "data7";
    private static final String DATA8 = "data8";
    private static final String DATA9 = "data9";
    private static final String DATA10 = "data10";
    /**
     * Holds System.currentTimeMillis values written by the dated counters and by updateRow; the
     * range queries and deleteStaleTodayCount compare against it, and seeded rows keep the default
     * 0.
     */
    private static final String LAST_UPDATE = "last_update";

    private static final String COLUMN_SEPARATOR = ",";

    public static final String SIGN_EQUAL = " = ";
    public static final String SIGN_AND = " and ";
    /**
     * Selection with one placeholder bound to the mime type; CONDITION_COLUMN_AND lets a second
     * condition follow, with its value bound as the second argument.
     */
    public static final String CONDITION_COLUMN = MIME_TYPE + " = ?";
    public static final String CONDITION_COLUMN_AND = CONDITION_COLUMN + SIGN_AND;
    /**
     * The SELECT templates take table, column and value through String.format, and the value lands
     * between single quotes. The trailing space lets callers append "AND ..." directly. The column
     * order fixes cursor indexes, so for SELECT_DATA_1_5, index 0 is DATA1 and index 4 is DATA5.
     */
    public static final String SELECT_DATA1 = "SELECT " + DATA1 + " FROM %s WHERE %s = '%s' ";
    public static final String SELECT_DATA_1_5 = "SELECT " + DATA1 + COLUMN_SEPARATOR +
            DATA2 + COLUMN_SEPARATOR + DATA3 + COLUMN_SEPARATOR + DATA4 + COLUMN_SEPARATOR
            + DATA5 + " FROM %s WHERE %s = '%s' ";
    public static final String SELECT_DATA_1_4 = "SELECT " + DATA1 + COLUMN_SEPARATOR +
            DATA2 + COLUMN_SEPARATOR + DATA3 + COLUMN_SEPARATOR + DATA4 + " FROM %s WHERE %s = '%s" +
            "' ";
    public static final String SELECT_DATA_1_6 = "SELECT " + DATA1 + COLUMN_SEPARATOR +
            DATA2 + COLUMN_SEPARATOR + DATA3 + COLUMN_SEPARATOR + DATA4 + COLUMN_SEPARATOR +
            DATA5 + COLUMN_SEPARATOR + DATA6 + " FROM %s WHERE %s = '%s' ";


    /**
     * Type suffixes start with a space because createTable concatenates them directly after the
     * column name.
     */
    private static final String DATA_TYPE_INTEGER = " Integer";
    private static final String DATA_TYPE_TEXT = " TEXT";

    // 컬럼 행 - 실제 값 행은 가변하므로 컬럼은 고정적 인 것
    private static final String MIME_TOTAL_COUNT = "mime_total_count";
    /**
     * MIME_TODAY_COUNT rows carry their date in DATA2 and get one row per date. The other kinds
     * here are single rows updated in place by mime type.
     */
    private static final String MIME_TODAY_COUNT = "mime_today_count";
    private static final String MIME_QUIZ = "mime_quiz";
    private static final String MIME_PROGRESS_CATEGORY = "mime_progress_category";
    private static final String MIME_PROGRESS_EDITED = "mime_progress_edited";
    private static final String MIME_USER_CHOICE = "mime_user_choice";

    // 복습 일 관련
    private static final String MIME_REVIEW_COUNT = "mime_review_count";

    /**
     * Every method asks this helper for a database on each call rather than caching the
     * SQLiteDatabase.
     */
    public SQLiteOpenHelper helper ;


    /**
     * No database is opened here; the first query or write triggers it through the helper.
     */
    public StudyInfoStore(SQLiteOpenHelper helper) {
        this.helper = helper ;
    }


    // 테이블 생성
    public synchronized void createTable(SQLiteDatabase db) {
        // All ten data columns get TEXT affinity, so ints put into them are stored as text and
        // read back with getString. Only last_update is an integer, defaulting to 0. The statement
        // has no IF NOT EXISTS, so running it on an existing table makes execSQL throw
        // SQLException and skips the seeding.
        String createTableCommand = "CREATE TABLE " + TABLE_NAME + " ( "
                + _id + " INTEGER PRIMARY KEY AUTOINCREMENT" + COLUMN_SEPARATOR
                + MIME_TYPE + DATA_TYPE_TEXT
                + COLUMN_SEPARATOR + " " + DATA1 + DATA_TYPE_TEXT
                + COLUMN_SEPARATOR + " " + DATA2 + DATA_TYPE_TEXT
                + COLUMN_SEPARATOR + " " + DATA3 + DATA_TYPE_TEXT
                + COLUMN_SEPARATOR + " " + DATA4 + DATA_TYPE_TEXT
                + COLUMN_SEPARATOR + " " + DATA5 + DATA_TYPE_TEXT
                + COLUMN_SEPARATOR + " " + DATA6 + DATA_TYPE_TEXT
                + COLUMN_SEPARATOR + " " + DATA7 + DATA_TYPE_TEXT
                + COLUMN_SEPARATOR + " " + DATA8 + DATA_TYPE_TEXT
                + COLUMN_SEPARATOR + " " + DATA9 + DATA_TYPE_TEXT
                + COLUMN_SEPARATOR + " " + DATA10 + DATA_TYPE_TEXT
                + COLUMN_SEPARATOR + " " + LAST_UPDATE + DATA_TYPE_INTEGER + " DEFAULT 0 );";

        db.execSQL(createTableCommand);
        // Seeding runs on the same db handle that created the table, so both happen inside
        // whatever transaction the caller holds.
        insertDefaultRows(db);
    }


    /**
     * Inserts six rows: two count rows, then the quiz, category progress, edited progress and user
     * choice rows. Nothing checks for existing rows, so a second call creates a duplicate of each
     * kind, and the mime-type-only updates then change every copy.
     */
    public final synchronized void insertDefaultRows(SQLiteDatabase db) {

        insertDefaultCounts(db);
        insertDefaultQuiz(db);

        insertDefaultCategoryProgress(db);
        insertDefaultEditedProgress(db);

        insertDefaultUserChoice(db);
    }


    // v1 - 총 퀴즈 갯수와 오늘 퀴즈 갯수 기본 저장, 퀴즈 진행 상황 저장
    public synchronized void insertDefaultCounts(SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        // 총 퀴즈 수
        contentValues.put(MIME_TYPE, MIME_TOTAL_COUNT);
        contentValues.put(DATA1, "0");
        db.insert(TABLE_NAME, null, contentValues);

        // 오늘 퀴즈 수
        contentValues = new ContentValues();
        contentValues.put(MIME_TYPE, MIME_TODAY_COUNT);
        contentValues.put(DATA1, "0");
        // incrementTodayCount and queryTodayCount match on DATA2 equal to today's yyyy-MM-dd;
        // without the date the seeded row would never be found and a fresh row would be inserted
        // on the first increment.
        contentValues.put(DATA2, DateFormatUtil.formatDate( "yyyy-MM-dd", new Date())); // 오늘 일자를 반드시 붙여야 한다.
        db.insert(TABLE_NAME, null, contentValues);

    }

    // v2 - 퀴즈 기본 숫자 저장
    public synchronized void insertDefaultQuiz(SQLiteDatabase db) {
        // Quiz row layout: DATA1 combo, DATA2 max combo, DATA3 difficulty name, DATA4 study mode
        // name (enum toString), DATA5 and DATA6 later written by setQuizData5 and setQuizData6.
        ContentValues contentValues = new ContentValues();
        // 콤보 카운트
        contentValues.put(MIME_TYPE, MIME_QUIZ);
        contentValues.put(DATA1, "0");
        // 최대 콤보 카운트
        contentValues.put(DATA2, "0");
        // 학습 난이도
        contentValues.put(DATA3, DifficultyManager.Difficulty.NORMAL.toString());
        // 학습 모드
        contentValues.put(DATA4, DifficultyManager.StudyMode.NORMAL.toString());
        contentValues.put(DATA5, "0");
        contentValues.put(DATA6, "0");
        db.insert(TABLE_NAME, null, contentValues);
    }


    /**
     * 퀴즈 기본 진행상태 저장
     *
     * @param db
     */
    public synchronized void insertDefaultCategoryProgress(SQLiteDatabase db) {
        // Category progress layout: DATA1 status flag, DATA2 comma-joined id list, DATA3 current
        // id, DATA4 count.
        ContentValues contentValues = new ContentValues();
        contentValues.put(MIME_TYPE, MIME_PROGRESS_CATEGORY);

        // 카테고리 진행 상태. 기본은 활성화 상태
        contentValues.put(DATA1, ReviewContract.ActiveFlags.HOLDER.getACTIVE());

        // 선택된 카테고리 목록
        List<Integer> itemList = CategoryManager.INSTANCE.getCategoryIdList();
        // List.toString gives "[3, 5, 7]", and stripping the brackets stores "3, 5, 7" with a
        // space after each comma, so readers splitting on commas get leading spaces to trim.
        String selectedCategoryIdAsTxt = itemList.toString().replace("[", "").replace("]", "");
        contentValues.put(DATA2, selectedCategoryIdAsTxt);

        // 현재 문장 ID
        Integer currentSentenceId = itemList.get(0);  // 전체 순서 중 첫번째 ID 로 설정한다.
        // DATA3 takes the first id of the list; with an empty list the get above throws
        // IndexOutOfBoundsException before any insert happens.
        contentValues.put(DATA3, currentSentenceId);

        // 현재 퀴즈에 기본 카테고리 개수는 1로 만들어 둔다.
        contentValues.put(DATA4, 1);
        db.insert(TABLE_NAME, null, contentValues);
    }


    /**
     * 틀린 문제 기본 진행상태 저장
     *
     * @param db
     */
    public synchronized void insertDefaultEditedProgress(SQLiteDatabase db) {
        // Unlike the category row, DATA2 here starts as a single value rather than a list, and
        // DATA3 and DATA4 both start at 0.
        ContentValues contentValues = new ContentValues();
        contentValues.put(MIME_TYPE, MIME_PROGRESS_EDITED);

        // 진행 상태. 기본은 활성화 상태
        contentValues.put(DATA1, ReviewContract.ActiveFlags.HOLDER.getACTIVE());

        // 기본 카테고리 값
        String selectedCategoryIdAsTxt = "4";

        contentValues.put(DATA2, selectedCategoryIdAsTxt);

        // 현재 문장 ID
        contentValues.put(DATA3, 0);

        // 현재 퀴즈에 기본 카테고리 개수는 0로 만들어 둔다.
        contentValues.put(DATA4, 0);
        db.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * 기본 사용자 선택 설정 읽기 값을 입력한다.
     *
     * @param db
     */
    public synchronized void insertDefaultUserChoice(SQLiteDatabase db) {
        // Four small flag values in DATA1 to DATA4 (defaults 0, 0, 1, 0) and an int in DATA5 that
        // setUserChoiceData5 and updateReviewLimit later overwrite.
        ContentValues contentValues = new ContentValues();
        contentValues.put(MIME_TYPE, MIME_USER_CHOICE);
        contentValues.put(DATA1, "0");
        contentValues.put(DATA2, "0");
        contentValues.put(DATA3, "1");
        contentValues.put(DATA4, "0");
        contentValues.put(DATA5, 300);
        db.insert(TABLE_NAME, null, contentValues);
    }


    /**
     * With a null type every row goes, including user choice. With any non-null type all rows
     * except user choice are deleted; the value of type is not otherwise used. No defaults are
     * reinserted, so most readers get empty cursors until the rows are created again; only the two
     * progress-cursor getters recreate their rows.
     */
    public synchronized void clearData(String type) {
        // The delete needs a writable handle, so this call may create or upgrade the database on
        // first use.
        SQLiteDatabase db = helper.getWritableDatabase() ;
        if (type == null) {
            db.execSQL("DELETE FROM " + TABLE_NAME);
        } else {
            String whereClause = "NOT " + MIME_TYPE + " = ?";
            // 사용자 선택 설정은 초기화하지 않는다.
            db.delete(TABLE_NAME, whereClause, new String[]{MIME_USER_CHOICE});
        }

    }


    /**
     * Only updates rows, so the total, today and quiz rows must already exist. An update that
     * matches nothing changes zero rows and the migrated value is dropped.
     */
    public synchronized void upgradeToVersion2(SQLiteDatabase db) {
        Logger2.debug("StudyInfo upgradeVer2()");

        // 기존 설정에 있던 전체 카운트 정보를 이관한다.
        int totalCount = SettingData.study_count_total_value();
        ContentValues countContentTotal = new ContentValues();
        countContentTotal.put(DATA1, totalCount);
        db.update(TABLE_NAME, countContentTotal, CONDITION_COLUMN, new String[]{MIME_TOTAL_COUNT});
        // 기존의 오늘 카운트 정보를 이관한다. 이 정보는 히스토리 테이블로부터 읽어온다.
        int todayCount = HistoryStore.getInstance().getCountByDate(DateFormatUtil.formatDate("yyyy-MM-dd", new Date()));
        // The today count comes from HistoryStore's count for today's date, and DATA2 is rewritten
        // with the same date so today's lookups find it.
        ContentValues countContentToday = new ContentValues();
        countContentToday.put(DATA1, todayCount);
        countContentToday.put(DATA2, DateFormatUtil.formatDate("yyyy-MM-dd", new Date()));
        db.update(TABLE_NAME, countContentToday, CONDITION_COLUMN, new String[]{MIME_TODAY_COUNT});

        // 기존 설정에 있던 마지막 퀴즈 관련 정보를 이관한다.
        int comboCount = SettingData.combo_count_value();
        int maxComboCount = SettingData.combo_max_count_value();

        // DATA5 and DATA6 are not in these values, so they keep whatever the quiz row already
        // holds; difficulty and mode are forced to NORMAL.
        ContentValues quizContent = new ContentValues();
        quizContent.put(DATA1, comboCount);
        quizContent.put(DATA2, maxComboCount);
        // 기본 난이도와 기본 학습 모드는 NORMAL 이다.
        quizContent.put(DATA3, DifficultyManager.Difficulty.NORMAL.toString());
        quizContent.put(DATA4, DifficultyManager.StudyMode.NORMAL.toString());
        db.update(TABLE_NAME, quizContent, CONDITION_COLUMN, new String[]{MIME_QUIZ});

    }

    /**
     * Inserts, rather than updates, the two progress rows and the user choice row, so those kinds
     * must not exist yet or duplicates follow. Without a last played category both progress rows
     * fall back to the defaults.
     */
    public synchronized void upgradeToVersion6(SQLiteDatabase db){
        Logger2.debug("StudyInfo upgradeVer6()");

        // 기존 프로그래스 정보들을 업그레이드 한다.

        CategoryItem lastPlayCategory = LegacyPreferences.getLastPlayCategory();
        List<Integer> playSentenceIdList = LegacyPreferences.getPlaySentenceIdList();

        // The legacy mode drives both the status from getProgressValue and the edited category
        // from getProgressMode.
        int mode = LegacyStudyState.getMode();
        if(lastPlayCategory != null) {
            // 마지막 플레이 했던 카테고리를 설정한다.
            int progress = getProgressValue(mode, lastPlayCategory);
            // Example: mode 5 with category id 2 gives progress INACTIVE, and getProgressMode
            // below then yields LEVEL_SIX for the edited row.
            ContentValues progressCategoryContent = new ContentValues();
            progressCategoryContent.put(MIME_TYPE, MIME_PROGRESS_CATEGORY);

            // 카테고리 진행 상태
            progressCategoryContent.put(DATA1, progress);

            // 선택된 카테고리 ID 문장 목록
            String selectedCategoryIdAsTxt = playSentenceIdList.toString().replace("[", "").replace("]", "");
            // Same bracket stripping as the default row, so "[10, 11]" is stored as "10, 11".
            progressCategoryContent.put(DATA2, selectedCategoryIdAsTxt);

            // 현재 문장 ID
            progressCategoryContent.put(DATA3, lastPlayCategory.id);

            // 전체 문장 개수
            progressCategoryContent.put(DATA4, lastPlayCategory.count);

            db.insert(TABLE_NAME, null, progressCategoryContent);

            // 틀린 문제도 마찮가지로, 마지막 플레이 했던 카테고리를 설정한다.
            int editSentenceCategory = getProgressMode(mode, lastPlayCategory);
            int editLastSentenceId = (int) LegacyStudyState.getLastEditedSentenceId();

            ContentValues progressEditedContent = new ContentValues();
            progressEditedContent.put(MIME_TYPE, MIME_PROGRESS_EDITED);
            // 현재 학습 모드 - 틀린 진행상태 = 모드 진행 상태
            progressEditedContent.put(DATA1, progress);

            // 수정 > 틀린 단어 카테고리
            progressEditedContent.put(DATA2, editSentenceCategory);

            // 수정 > 틀린 문장 ID
            progressEditedContent.put(DATA3, editLastSentenceId);

            // 전체 문장 개수
            progressEditedContent.put(DATA4, lastPlayCategory.count);

            // Both progress rows get the same DATA1 status, keeping the mirror that the update
            // methods maintain.
            db.insert(TABLE_NAME, null, progressEditedContent);
        } else {

            insertDefaultCategoryProgress(db);
            insertDefaultEditedProgress(db);
        }

        // 환경 설정 읽기 값 설정
        ContentValues userChoiceContent = new ContentValues();
        // The Boolean values are bound as 1 or 0 and stored as text under TEXT affinity.
        userChoiceContent.put(MIME_TYPE, MIME_USER_CHOICE);

        userChoiceContent.put(DATA1, LegacyPreferences.isUserChoice1On());
        // Negated: DATA2 is true when the legacy choice 2 is not switched off.
        userChoiceContent.put(DATA2, !LegacyPreferences.isUserChoice2Off());
        userChoiceContent.put(DATA3, LegacyPreferences.isUserChoice3On());
        userChoiceContent.put(DATA4, LegacyPreferences.isUserChoice4On());
        // DATA5 gets the same value insertDefaultUserChoice uses.
        userChoiceContent.put(DATA5, 300);
        db.insert(TABLE_NAME, null, userChoiceContent);

    }



    ///////////////////////////////////////////////////////////////////////////
    // 업그레이드
    ///////////////////////////////////////////////////////////////////////////
    public synchronized void addLastUpdateColumn(SQLiteDatabase db) {
        // Tables made by createTable already have the column, so the ALTER fails there. Any
        // SQLException from it is caught and logged, which leaves the table as it was and lets
        // this run on any version.
        try {

            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + LAST_UPDATE + " Integer DEFAULT 0");

        }catch (SQLException e) {
            Logger2.warn("Already exist last_update column in info table");
        }
    }



    ///////////////////////////////////////////////////////////////////////////
    // MIME 추가
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 전체 복습 횟수를 +1 한다.
     */
    public synchronized void incrementTotalCount() {

        // Example: DATA1 holds "41", it is parsed to 41, and 42 is written back as text.
        SQLiteDatabase db = helper.getWritableDatabase() ;

        Cursor cursor = queryByMimeType(MIME_TOTAL_COUNT);

        // When no total row exists one is created directly with "1", so a missing seed row is
        // repaired here.
        if (cursor.getCount() == 0) {

            ContentValues contentValues = new ContentValues();
            contentValues.put(MIME_TYPE, MIME_TOTAL_COUNT);
            contentValues.put(DATA1, "1");
            db.insert(TABLE_NAME, null, contentValues);

        } else {
            cursor.moveToFirst();
            String dataTxt = cursor.getString(cursor.getColumnIndex(DATA1));
            // Integer.valueOf throws NumberFormatException when DATA1 is null or not numeric.
            int data = Integer.valueOf(dataTxt) + 1;

            ContentValues contentValues = new ContentValues();
            contentValues.put(DATA1, data);
            // The update matches every total row, so duplicates all receive the value read from
            // the first one.
            db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_TOTAL_COUNT});
        }
        cursor.close();

    }

    /**
     * 전체 복습 횟수를 더한다.
     * @param addedCount
     */
    public synchronized void addToTotalCount(int addedCount){

        // Same flow as incrementTotalCount with an arbitrary step. Example: stored "10" plus 5
        // writes 15; a negative addedCount lowers the total.
        SQLiteDatabase db = helper.getWritableDatabase() ;

        Cursor cursor = queryByMimeType(MIME_TOTAL_COUNT);

        if (cursor.getCount() == 0) {

            ContentValues contentValues = new ContentValues();
            contentValues.put(MIME_TYPE, MIME_TOTAL_COUNT);
            contentValues.put(DATA1, "" + addedCount);
            db.insert(TABLE_NAME, null, contentValues);

        } else {

            cursor.moveToFirst();
            String dataTxt = cursor.getString(cursor.getColumnIndex(DATA1));
            int data = Integer.valueOf(dataTxt) + addedCount;

            ContentValues contentValues = new ContentValues();
            contentValues.put(DATA1, data);
            db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{
                    MIME_TOTAL_COUNT});
        }

        cursor.close();
    }



    /**
     * 오늘 복습 횟수 +1
     */
    public synchronized void incrementTodayCount() {

        // The date is taken once so the query, the insert or update and the selection all use the
        // same day even across midnight.
        String today = getTodayDate() ;

        SQLiteDatabase db = helper.getWritableDatabase() ;

        // ORDER BY is appended after the AND filter, so moveToFirst lands on the newest row
        // (highest _id) for today; the date is inlined between quotes.
        String condition = DATA2 + SIGN_EQUAL + "'" + today + "'" + " ORDER BY " + _id + " DESC";
        Cursor cursor = queryByMimeTypeWithFilter(MIME_TODAY_COUNT, condition);

        // 해당 일의 데이터가 없으면 해당 일로 새로운 데이터를 만든다.
        if (cursor.getCount() == 0) {

            ContentValues contentValues = new ContentValues();
            contentValues.put(MIME_TYPE, MIME_TODAY_COUNT);
            contentValues.put(DATA1, "1");
            contentValues.put(DATA2, today);

            contentValues.put(LAST_UPDATE, getCurrentTimeMillis());
            db.insert(TABLE_NAME, null, contentValues);

        } else {

            // 해당 일의 데이터가 있으면 +1 한다.
            cursor.moveToFirst();
            String dataTxt = cursor.getString(cursor.getColumnIndex(DATA1));
            int data = Integer.valueOf(dataTxt) + 1;

            ContentValues contentValues = new ContentValues();
            contentValues.put(DATA1, String.valueOf(data));
            contentValues.put(DATA2, today);
            contentValues.put(LAST_UPDATE, getCurrentTimeMillis());

            // The selection pins both mime type and date, so rows of earlier days keep their
            // counts; all rows with today's date get the same new value.
            db.update(TABLE_NAME, contentValues, CONDITION_COLUMN_AND + DATA2 + " = ?",
                    new String[]{MIME_TODAY_COUNT, today});
        }

        // The cursor is closed before pruning, which runs after every increment, so yesterday's
        // row survives until deleteStaleTodayCount removes it.
        cursor.close();

        // 날을 넘기기 위해 이틀 전 데이텨는 삭제한다.
        deleteStaleTodayCount();
    }


    /**
     *
     * 오늘 복습 카운트를 더한다.
     * @param addedCount
     */
    public synchronized void addToReviewCount(int addedCount){

        // Same read-modify-write as incrementTodayCount over MIME_REVIEW_COUNT rows, one per date.
        // The pruning call at the end deletes only today-count rows, so review rows from past
        // dates stay for queryReviewCountByDate and getReviewCountBetween.
        String today = getTodayDate() ;

        SQLiteDatabase db = helper.getWritableDatabase() ;

        String condition = DATA2 + SIGN_EQUAL + "'" + today + "'" + " ORDER BY " + _id + " DESC";
        Cursor cursor = queryByMimeTypeWithFilter(MIME_REVIEW_COUNT, condition);

        // review 데이터 생성
        if (cursor.getCount() == 0) {

            ContentValues contentValues = new ContentValues();
            contentValues.put(MIME_TYPE, MIME_REVIEW_COUNT);
            contentValues.put(DATA1, "" + addedCount);
            contentValues.put(DATA2, today );
            contentValues.put(LAST_UPDATE, getCurrentTimeMillis());
            db.insert(TABLE_NAME, null, contentValues);

        } else {

            cursor.moveToFirst();
            String dataTxt = cursor.getString(cursor.getColumnIndex(DATA1));
            int data = Integer.valueOf(dataTxt) + addedCount;

            ContentValues contentValues = new ContentValues();
            contentValues.put(DATA1, String.valueOf(data));
            contentValues.put(DATA2, today );
            contentValues.put(LAST_UPDATE, getCurrentTimeMillis());
            db.update(TABLE_NAME, contentValues, CONDITION_COLUMN_AND + DATA2 + " = ?",
                    new String[]{MIME_REVIEW_COUNT, today});
        }

        cursor.close();

        // 날을 넘기기 위해 이틀 전 데이텨는 삭제한다.
        deleteStaleTodayCount();
    }


    ///////////////////////////////////////////////////////////////////////////
    // MIME 쿼리
    ///////////////////////////////////////////////////////////////////////////



    /**
     * 전체 복습 횟수를 읽어온다.
     * DATA1 - 횟수
     * @return
     */
    public synchronized Cursor queryTotalCount() {
        // Returns a one-column cursor, with DATA1 at index 0, holding the total as text.
        return helper.getReadableDatabase().rawQuery(String.format(Locale.US, SELECT_DATA1,
                TABLE_NAME, MIME_TYPE, MIME_TOTAL_COUNT), null);
    }



    /**
     * 오늘 복습 카운트 읽기
     * DATA1 - 숫자
     * @return
     */
    public synchronized Cursor queryTodayCount() {
        // Produces SELECT data1 FROM info WHERE mime_type = 'mime_today_count' AND data2 =
        // '<today>', relying on the template's trailing space before AND.
        return helper.getReadableDatabase().rawQuery(String.format(Locale.US, SELECT_DATA1 + "AND %s = '%s'",
                TABLE_NAME, MIME_TYPE, MIME_TODAY_COUNT, DATA2, getTodayDate()), null);
    }



    /**
     * 어제 카운트를 조회한다.
     * @return
     */
    public synchronized Cursor queryYesterdayCount() {
        // Same as queryTodayCount with getYesterdayDate, so it finds the previous day's row only
        // while the pruning in incrementTodayCount has not removed it.
        return helper.getReadableDatabase().rawQuery(String.format(Locale.US, SELECT_DATA1 + "AND %s = '%s'",
                TABLE_NAME, MIME_TYPE, MIME_TODAY_COUNT, DATA2, getYesterdayDate()), null);
    }



    /**
     * Only the combo count in DATA1 is cleared; the max combo in DATA2 and the other quiz columns
     * stay.
     */
    public synchronized void resetQuiz() {
        SQLiteDatabase db = helper.getWritableDatabase() ;

        ContentValues contentValues = new ContentValues();
        contentValues.put(DATA1, "0");
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_QUIZ});

    }

    /**
     * Cursor columns DATA1 to DATA5 sit at indexes 0 to 4.
     */
    public synchronized Cursor queryUserChoice() {
        return helper.getReadableDatabase().rawQuery(String.format(Locale.US, SELECT_DATA_1_5,
                TABLE_NAME, MIME_TYPE, MIME_USER_CHOICE), null);
    }


    /**
     * Same shape as queryTodayCount, reading today's review-count row.
     */
    public synchronized Cursor queryTodayReviewCount(){
        return helper.getReadableDatabase().rawQuery(String.format(Locale.US, SELECT_DATA1 + "AND %s = '%s'",
                TABLE_NAME, MIME_TYPE, MIME_REVIEW_COUNT, DATA2, getTodayDate()), null);
    }


    /**
     * The date is bound as an argument rather than inlined, and must be yyyy-MM-dd to match stored
     * rows.
     */
    public synchronized Cursor queryReviewCountByDate(String date){
        return helper.getReadableDatabase().rawQuery(String.format(Locale.US, SELECT_DATA1 + "AND %s = ?",
                TABLE_NAME, MIME_TYPE, MIME_REVIEW_COUNT, DATA2), new String[]{String.valueOf(date)});
    }

    public synchronized Cursor getReviewCountBetween(long startTime, long endTime) {

        // Both bounds are inclusive. A review row's last_update is the last time it was added to,
        // so rows fall in the range by that time and not by their DATA2 date.
        return helper.getReadableDatabase().rawQuery(String.format(Locale.US, SELECT_DATA1 + "AND " +
                LAST_UPDATE + " >= '" + startTime + "' AND "
                + LAST_UPDATE + " <= '" + endTime + "' ", TABLE_NAME, MIME_TYPE, MIME_REVIEW_COUNT),
                null);
    }



    ///////////////////////////////////////////////////////////////////////////
    // MIME 세팅
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 퀴즈에 대한 기본 사용자 설정 값을 저장한다.
     * DATA1: 콤보 카운트
     * DATA2 최대 콤보 카운트
     * @param combo
     * @param maxCombo
     */
    public synchronized void setQuizCounts(int combo, int maxCombo) {
        // Both values are stored as text in the quiz row; the other quiz columns are untouched.
        SQLiteDatabase db = helper.getWritableDatabase() ;

        ContentValues contentValues = new ContentValues();
        contentValues.put(DATA1, String.valueOf(combo));
        contentValues.put(DATA2, String.valueOf(maxCombo));
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_QUIZ});

    }


    /**
     * Only DATA3 and DATA4 change; the status and the id list of the category row stay.
     */
    public synchronized void setCategoryCounts(int currentId, int maxCount) {
        SQLiteDatabase db = helper.getWritableDatabase() ;

        ContentValues contentValues = new ContentValues();

        contentValues.put(DATA3, currentId);
        contentValues.put(DATA4, maxCount);
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_PROGRESS_CATEGORY});

    }

    /**
     * @param lastLevelNameList 마지막 플레이 한 레벨 리스트
     */
    public synchronized void updateProgressCategory(String lastLevelNameList) {

        // Marks the category row active with the new list, then marks the edited row active too,
        // so both rows' DATA1 always agree after this call.
        SQLiteDatabase db = helper.getWritableDatabase() ;

        ContentValues contentValues = new ContentValues();

        ReviewContract.ActiveFlags.HOLDER flags = ReviewContract.ActiveFlags.HOLDER;
        contentValues.put(DATA1, flags.getACTIVE());
        contentValues.put(DATA2, lastLevelNameList);

        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_PROGRESS_CATEGORY});


        // 두개가 동시에 동작해야 한다.
        ContentValues contentValues2 = new ContentValues();

        contentValues2.put(DATA1, flags.getACTIVE());
        // The edited row gets only the status; its DATA2 list is kept.
        db.update(TABLE_NAME, contentValues2, CONDITION_COLUMN, new String[]{MIME_PROGRESS_EDITED});

    }


    /**
     * 틀린 문제를 진행함으로, 카테고리를 보는 모드로 바꾼다.
     * @param lastLevelNameList 마지막 플레이 한 레벨 리스트
     */
    public synchronized void updateProgressEdited(String lastLevelNameList) {

        // Both rows become INACTIVE, and the list is written to the edited row rather than the
        // category row.
        SQLiteDatabase db = helper.getWritableDatabase() ;

        // progress 를 비활성화 한다.
        ContentValues contentValues = new ContentValues();

        ReviewContract.ActiveFlags.HOLDER flags = ReviewContract.ActiveFlags.HOLDER;
        contentValues.put(DATA1, flags.getINACTIVE());
        contentValues.put(DATA2, lastLevelNameList);

        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_PROGRESS_EDITED});

        // 두개가 동시에 동작해야 한다.
        ContentValues contentValues2 = new ContentValues();

        contentValues2.put(DATA1, flags.getINACTIVE());
        db.update(TABLE_NAME, contentValues2, CONDITION_COLUMN, new String[]{MIME_PROGRESS_CATEGORY});
    }


    /**
     * Writes the same two columns as setCategoryCounts, but on the edited row.
     */
    public synchronized void setEditedCounts(int currentId, int maxCount) {
        SQLiteDatabase db = helper.getWritableDatabase() ;

        ContentValues contentValues = new ContentValues();

        contentValues.put(DATA3, currentId);
        contentValues.put(DATA4, maxCount);
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_PROGRESS_EDITED});

    }


    /**
     * Arguments act as optional: negative status, null or empty list, negative lastIndex and
     * maxIndex of 0 or less are skipped, so 0 is a valid lastIndex here.
     */
    public synchronized void updateEditedProgress(int status, String lastLevelNameList, int lastIndex, int
            maxIndex) {

        SQLiteDatabase db = helper.getWritableDatabase() ;

        ContentValues contentValues = new ContentValues();

        if(status >= 0) {
            contentValues.put(DATA1, status);
        }
        if(lastLevelNameList != null && !lastLevelNameList.isEmpty()) {
            contentValues.put(DATA2, lastLevelNameList);
        }
        if(lastIndex >= 0) {
            contentValues.put(DATA3, lastIndex);
        }
        if(maxIndex > 0) {
            contentValues.put(DATA4, maxIndex);
        }

        // If every argument was skipped the values are empty, and SQLiteDatabase.update throws
        // IllegalArgumentException; for example, updateEditedProgress(-1, null, -1, 0).
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_PROGRESS_EDITED});

        // 두개가 동시에 동작해야 한다.
        ContentValues contentValues2 = new ContentValues();
        // The status is mirrored into the category row only when one was given.
        if(status >= 0) {
            contentValues2.put(DATA1, status);
            db.update(TABLE_NAME, contentValues2, CONDITION_COLUMN, new String[]{
                    MIME_PROGRESS_CATEGORY});
        }

    }


    /**
     * Same rules as updateEditedProgress except lastIndex must be above 0, so a lastIndex of 0
     * leaves DATA3 as it was.
     */
    public synchronized void updateCategoryProgress(int status, String lastLevelNameList, int
            lastIndex, int maxIndex) {
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        if(status >= 0) {
            contentValues.put(DATA1, status);
        }
        if(lastLevelNameList != null && !lastLevelNameList.isEmpty()) {
            contentValues.put(DATA2, lastLevelNameList);
        }
        if(lastIndex > 0) {
            contentValues.put(DATA3, lastIndex);
        }
        if(maxIndex > 0) {
            contentValues.put(DATA4, maxIndex);
        }

        // Empty values throw here as well, e.g. updateCategoryProgress(-1, "", 0, 0).
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_PROGRESS_CATEGORY});

        ContentValues contentValues2 = new ContentValues();
        if(status >= 0) {


            contentValues2.put(DATA1, status);
            // Mirrors the status into the edited row so both progress rows keep the same DATA1.
            db.update(TABLE_NAME, contentValues2, CONDITION_COLUMN, new String[]{
                    MIME_PROGRESS_EDITED});
        }
    }


    /**
     * Each setUserChoiceData method writes one column of the user choice row; last_update is not
     * touched, unlike the updateFlag methods.
     */
    public synchronized void setUserChoiceData1(int value){
        SQLiteDatabase db = helper.getWritableDatabase() ;
        ContentValues contentValues = new ContentValues();

        contentValues.put(DATA1, value);
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_USER_CHOICE});
    }


    /**
     * Writes DATA2 of the user choice row, the column upgradeToVersion6 fills with the negated
     * legacy choice.
     */
    public synchronized void setUserChoiceData2(int value){
        SQLiteDatabase db = helper.getWritableDatabase() ;
        ContentValues contentValues = new ContentValues();

        contentValues.put(DATA2, value);
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_USER_CHOICE});
    }


    /**
     * Writes DATA3 of the user choice row, seeded with 1 by insertDefaultUserChoice.
     */
    public synchronized void setUserChoiceData3(int value){
        SQLiteDatabase db = helper.getWritableDatabase() ;
        ContentValues contentValues = new ContentValues();

        contentValues.put(DATA3, value);
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_USER_CHOICE});
    }


    /**
     * Writes DATA4 of the user choice row, seeded with 0 by insertDefaultUserChoice.
     */
    public synchronized void setUserChoiceData4(int value){
        SQLiteDatabase db = helper.getWritableDatabase() ;
        ContentValues contentValues = new ContentValues();

        contentValues.put(DATA4, value);
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_USER_CHOICE});
    }


    /**
     * DATA5 is the column seeded with 300 and also written by updateReviewLimit.
     */
    public synchronized void setUserChoiceData5(int value){
        SQLiteDatabase db = helper.getWritableDatabase() ;
        ContentValues contentValues = new ContentValues();

        contentValues.put(DATA5, value);
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_USER_CHOICE});
    }



    ///////////////////////////////////////////////////////////////////////////
    // 퀴즈 테이블
    // 퀴즈 테이블은 날짜에 상관 없이, 퀴즈 상태에 대한 정보만 가지고 있다.
    ///////////////////////////////////////////////////////////////////////////
    public  synchronized void setQuizData5(int maxScore){
        // Writes DATA5 of the quiz row; with no quiz row the update matches nothing.
        SQLiteDatabase db = helper.getWritableDatabase() ;
        ContentValues contentValues = new ContentValues();

        contentValues.put(DATA5, maxScore);
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_QUIZ});
    }

    /**
     * Writes DATA6 of the quiz row under the same conditions.
     */
    public  synchronized void setQuizData6(int addedRatio){
        SQLiteDatabase db = helper.getWritableDatabase() ;
        ContentValues contentValues = new ContentValues();

        contentValues.put(DATA6, addedRatio);
        db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_QUIZ});
    }

    ///////////////////////////////////////////////////////////////////////////
    // DATA3 에 각종 다른 설정 값 저장
    ///////////////////////////////////////////////////////////////////////////
    public  synchronized void saveQuizData3(String value){
        // Upsert: without a quiz row it inserts one holding only DATA3, with the other data
        // columns null; otherwise it updates DATA3 on every quiz row.
        SQLiteDatabase db = helper.getWritableDatabase() ;

        Cursor cursor = queryByMimeType(MIME_QUIZ);

        if(cursor.getCount() == 0){
            ContentValues contentValues = new ContentValues();

            contentValues.put(MIME_TYPE, MIME_QUIZ);
            contentValues.put(DATA3, value);
            db.insert(TABLE_NAME, null, contentValues);

        } else {

            // The cursor position is not read; the update goes by mime type only.
            cursor.moveToFirst();
            ContentValues contentValues = new ContentValues();

            contentValues.put(DATA3, value);
            db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_QUIZ});

        }

        cursor.close();
    }

    ///////////////////////////////////////////////////////////////////////////
    // DATA4 에 각종 다른 설정 값 저장
    ///////////////////////////////////////////////////////////////////////////
    public  synchronized void saveQuizData4(String value){
        // Same upsert as saveQuizData3 for DATA4.
        SQLiteDatabase db = helper.getWritableDatabase() ;

        Cursor cursor = queryByMimeType(MIME_QUIZ);

        if(cursor.getCount() == 0){
            ContentValues contentValues = new ContentValues();

            contentValues.put(MIME_TYPE, MIME_QUIZ);
            contentValues.put(DATA4, value);
            db.insert(TABLE_NAME, null, contentValues);

        } else {

            cursor.moveToFirst();
            ContentValues contentValues = new ContentValues();

            contentValues.put(DATA4, value);
            db.update(TABLE_NAME, contentValues, CONDITION_COLUMN, new String[]{MIME_QUIZ});

        }

        cursor.close();
    }




    /**
     * Cursor columns DATA1 to DATA6 at indexes 0 to 5.
     */
    public synchronized Cursor getQuizCursor() {
        return helper.getReadableDatabase().rawQuery(String.format(Locale.US, SELECT_DATA_1_6,
                TABLE_NAME, MIME_TYPE, MIME_QUIZ), null);
    }


    public synchronized Cursor getCategoryProgressCursor() {

        // The readable handle also serves the insert below; SQLiteOpenHelper normally hands back
        // the writable database here.
        SQLiteDatabase db = helper.getReadableDatabase() ;
        Cursor cursor = db.rawQuery(String.format(Locale.US, SELECT_DATA_1_4,
                TABLE_NAME, MIME_TYPE, MIME_PROGRESS_CATEGORY), null);

        // On an empty result a default row is inserted and the query is run again, so the returned
        // cursor holds that row.
        if(cursor.getCount() == 0){
            insertDefaultCategoryProgress(db);
            cursor.close();
            cursor = db.rawQuery(String.format(Locale.US, SELECT_DATA_1_4,
                    TABLE_NAME, MIME_TYPE, MIME_PROGRESS_CATEGORY), null);
        }

        return cursor;
    }

    public synchronized Cursor getEditedProgressCursor() {
        // Caller closes the returned cursor, which is never empty after the fallback.
        SQLiteDatabase db = helper.getReadableDatabase() ;
        Cursor cursor = db.rawQuery(String.format(Locale.US, SELECT_DATA_1_4,
                TABLE_NAME, MIME_TYPE, MIME_PROGRESS_EDITED), null);

        // Same as the category case: the default row is inserted and queried again for the
        // returned cursor.
        if(cursor.getCount() == 0){
            insertDefaultEditedProgress(db);
            cursor.close();
            cursor = db.rawQuery(String.format(Locale.US, SELECT_DATA_1_4,
                    TABLE_NAME, MIME_TYPE, MIME_PROGRESS_EDITED), null);
        }

        return cursor;
    }


    /**
     * MIME 타입으로 쿼리 하기
     * @param mimeType
     * @return
     */
    public final Cursor queryByMimeType(String mimeType){
        // No extra filter: every row of the kind with all columns, which the counters use for both
        // the existence check and reading DATA1.
        return queryByMimeTypeWithFilter(mimeType, null);

    }

    /**
     * MIME 타입과 커스텀쿼리로 쿼리하기
     * @param mimeType
     * @param customQuery
     * @return
     */
    public final Cursor queryByMimeTypeWithFilter(String mimeType, String customQuery){
        // customQuery becomes part of the format string, so a % in it is read as a format
        // specifier, and the mime type is inlined between single quotes.
        StringBuffer b = new StringBuffer();
        b.append("SELECT * FROM %s WHERE %s = '%s' ");
        if(customQuery != null){
            b.append("AND "+customQuery);
        }

        return helper.getReadableDatabase().rawQuery(String.format(Locale.US, b.toString(),
                TABLE_NAME, MIME_TYPE, mimeType), null);
    }

    /**
     * Single time source for the date helpers and every last_update value.
     */
    public final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 학습 모드와 카테고리로 틀린 문제 카테고리 값을 구한다.
     */
    public final int getProgressMode(int mode, CategoryItem item) {
        // Mode mapping: 1 gives 4, 2 gives 1, 3 gives 2, 4 keeps 3, and any other mode gives 0.
        int category = 3;
        if (mode == 1) {
            category = 4;
        } else if (mode == 2) {
            category = 1;
        } else if (mode == 3) {
            category = 2;
        } else if (mode != 4) {
            category = 0;
        }
        // Mode 5 overrides that 0 when the item id is 1 or 2; item is dereferenced only for mode
        // 5, so a null item is tolerated for the other modes.
        if (mode == 5) {
            int categoryId = item.id;
            if (categoryId == 1) {
                category = ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE();
            } else if (categoryId == 2) {
                category = ReviewContract.StageLevels.LEVELS.getLEVEL_SIX();
            }
        }
        return category;
    }

    public final String getDateTwoDaysAgo() {
        // Goes back 172,800,000 ms, formats that as yyyy-MM-dd, passes it through
        // DateFormatUtil.parse with the same pattern, and returns String.valueOf of the result.
        return String.valueOf(DateFormatUtil.parse("yyyy-MM-dd",
                DateFormatUtil.formatMillis("yyyy-MM-dd", getCurrentTimeMillis() - (1000 * 60 * 60 * 24 * 2))));
    }


    /**
     * DATA2 keys of the dated rows are written and matched with this yyyy-MM-dd string.
     */
    public final String getTodayDate() {
        long currentMillis = getCurrentTimeMillis();
        final String todayDate =  DateFormatUtil.formatDate("yyyy-MM-dd", new Date(currentMillis));
        return todayDate;
    }

    /**
     * 학습 모드와 카테고리로 카테고리 진행 상태(활성/비활성)를 구한다.
     */
    public final int getProgressValue(int mode, CategoryItem item) {
        // Starts ACTIVE; modes 1 to 4 make it INACTIVE, and mode 5 makes it INACTIVE only for
        // category ids 1 and 2. Example: mode 5 with id 3 stays ACTIVE.
        ReviewContract.ActiveFlags.HOLDER flags = ReviewContract.ActiveFlags.HOLDER;
        int progress = flags.getACTIVE();
        if (mode == 1 || mode == 2 || mode == 3 || mode == 4) {
            progress = flags.getINACTIVE();
        }
        if (mode == 5) {
            int categoryId = item.id;
            if (categoryId == 1 || categoryId == 2) {
                progress = flags.getINACTIVE();
            }
        }
        return progress;
    }


    public final String getYesterdayDate() {
        long currentMillis = getCurrentTimeMillis();
        // Uses a fixed 86,400,000 ms offset from the current time, then formats as yyyy-MM-dd.
        final String yesterdayDate =  DateFormatUtil.formatDate("yyyy-MM-dd", new Date(currentMillis -
                (1000 * 60 * 60 * 24 )));
        return yesterdayDate;
    }


    /**
     * 2일 전 오늘 복습 정보를 삭제한다.
     */
    public final int deleteStaleTodayCount() {
        // Deletes only MIME_TODAY_COUNT rows whose last_update is below the value from
        // getDateTwoDaysAgo and returns the number of rows removed.
        SQLiteDatabase db = helper.getWritableDatabase() ;

        return db.delete(TABLE_NAME, CONDITION_COLUMN_AND + LAST_UPDATE + " < ?",
                new String[]{MIME_TODAY_COUNT, getDateTwoDaysAgo()});

    }




    // The reads and writes StudyReviewManager makes, each over the row of one mime type:
    // flags = user choice row, level state = quiz row, category state = category progress row,
    // edit state = edited progress row.
    private static final String MIME_TODAY_LEARN = "mime_today_learn";
    /**
     * None of these three kinds is seeded by insertDefaultRows, so their rows only exist once
     * something inserts them.
     */
    private static final String MIME_TOTAL_LEARN = "mime_total_learn";
    private static final String MIME_TODAY_MEMO = "mime_today_memo";

    /**
     * Prepends the mime type to the bound arguments, so where must be empty or start with SIGN_AND
     * and carry one placeholder per element of args.
     */
    private synchronized Cursor queryRow(String mimeType, String where, String[] args) {
        String[] all = new String[args.length + 1];
        all[0] = mimeType;
        // Example: args {today} becomes {mimeType, today}, matching "mime_type = ? and data2 = ?".
        System.arraycopy(args, 0, all, 1, args.length);
        return helper.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE "
                + CONDITION_COLUMN + where, all);
    }

    /**
     * values are read index by index against columns, so they must have at least as many entries
     * as columns or the loop throws ArrayIndexOutOfBoundsException.
     */
    private synchronized void updateRow(String mimeType, String[] columns, Object... values) {
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            // String.valueOf makes every value text, so ints and Strings alike are stored as text.
            contentValues.put(columns[i], String.valueOf(values[i]));
        }
        // Every update through here also stamps last_update, unlike the older setters above.
        contentValues.put(LAST_UPDATE, getCurrentTimeMillis());
        helper.getWritableDatabase().update(TABLE_NAME, contentValues, CONDITION_COLUMN,
                new String[]{mimeType});
    }

    /** Adds count to the dated row of mimeType for today, creating the row when missing. */
    private synchronized void addToDatedCount(String mimeType, int count) {
        String today = getTodayDate();
        Cursor cursor = queryRow(mimeType, SIGN_AND + DATA2 + " = ?", new String[]{today});
        int current = 0;
        // moveToFirst doubles as the existence check; when it is false the sum starts from 0.
        boolean exists = cursor.moveToFirst();
        if (exists) {
            // parseInt throws NumberFormatException when DATA1 is null or not numeric.
            current = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(DATA1)));
        }
        cursor.close();
        ContentValues contentValues = new ContentValues();
        // Example: an existing "7" with count 3 writes "10"; with no row for today it inserts "3".
        contentValues.put(DATA1, String.valueOf(current + count));
        contentValues.put(DATA2, today);
        contentValues.put(LAST_UPDATE, getCurrentTimeMillis());
        SQLiteDatabase db = helper.getWritableDatabase();
        if (exists) {
            db.update(TABLE_NAME, contentValues, CONDITION_COLUMN_AND + DATA2 + " = ?",
                    new String[]{mimeType, today});
        } else {
            // Only the insert needs the mime type; the update selects the row by it instead.
            contentValues.put(MIME_TYPE, mimeType);
            db.insert(TABLE_NAME, null, contentValues);
        }
    }

    /**
     * The query methods below return every column of the row, so callers read columns by name
     * rather than by the index layout of the SELECT_DATA templates.
     */
    public Cursor queryFlags() {
        return queryRow(MIME_USER_CHOICE, "", new String[0]);
    }

    public Cursor queryLevelState() {
        return queryRow(MIME_QUIZ, "", new String[0]);
    }

    public Cursor queryCategoryState() {
        return queryRow(MIME_PROGRESS_CATEGORY, "", new String[0]);
    }

    public Cursor queryEditState() {
        return queryRow(MIME_PROGRESS_EDITED, "", new String[0]);
    }

    public Cursor queryTotal() {
        return queryRow(MIME_TOTAL_COUNT, "", new String[0]);
    }

    public Cursor queryTodayTotal() {
        // Same lookup as queryTodayCount, but through bound arguments and returning all columns.
        return queryRow(MIME_TODAY_COUNT, SIGN_AND + DATA2 + " = ?", new String[]{getTodayDate()});
    }

    public Cursor queryWatchDay(String watchDay) {
        // watchDay must be in the yyyy-MM-dd form stored in DATA2 to match.
        return queryRow(MIME_TODAY_COUNT, SIGN_AND + DATA2 + " = ?", new String[]{watchDay});
    }

    public Cursor queryTodayBetween(long start, long end) {
        // BETWEEN is inclusive at both ends, and start and end are bound as strings against the
        // integer last_update column.
        return queryRow(MIME_TODAY_COUNT, SIGN_AND + LAST_UPDATE + " BETWEEN ? AND ?",
                new String[]{String.valueOf(start), String.valueOf(end)});
    }

    public Cursor queryTodayLearn() {
        // Today's learned-count row, the one addTodayLearned writes.
        return queryRow(MIME_TODAY_LEARN, SIGN_AND + DATA2 + " = ?", new String[]{getTodayDate()});
    }

    public Cursor queryTodayMemo() {
        // Today's memo row, matched by date like the other dated kinds.
        return queryRow(MIME_TODAY_MEMO, SIGN_AND + DATA2 + " = ?", new String[]{getTodayDate()});
    }

    public void updateFlagI(int value) {
        // updateFlagI, updateFlagJ, updateFlagD and updateFlagK write DATA1 to DATA4 of the user
        // choice row, the same columns as setUserChoiceData1 to setUserChoiceData4, and also stamp
        // last_update.
        updateRow(MIME_USER_CHOICE, new String[]{DATA1}, value);
    }

    public void updateFlagJ(int value) {
        // Writes DATA2 of the user choice row.
        updateRow(MIME_USER_CHOICE, new String[]{DATA2}, value);
    }

    public void updateFlagD(int value) {
        // Writes DATA3 of the user choice row.
        updateRow(MIME_USER_CHOICE, new String[]{DATA3}, value);
    }

    public void updateFlagK(int value) {
        // Writes DATA4 of the user choice row.
        updateRow(MIME_USER_CHOICE, new String[]{DATA4}, value);
    }

    public void updateReviewLimit(int value) {
        // DATA5 of the user choice row, the column seeded with 300.
        updateRow(MIME_USER_CHOICE, new String[]{DATA5}, value);
    }

    public void updateStudyCounts(int studyIndex, int studyCount) {
        // Same quiz columns as setQuizCounts, DATA1 and DATA2.
        updateRow(MIME_QUIZ, new String[]{DATA1, DATA2}, studyIndex, studyCount);
    }

    public void resetStudyIndex() {
        // Same effect as resetQuiz plus a last_update stamp.
        updateRow(MIME_QUIZ, new String[]{DATA1}, 0);
    }

    public void updateDifficulty(String difficulty) {
        // Writes DATA3 like saveQuizData3, but without an insert when the quiz row is missing, so
        // the update then matches nothing.
        updateRow(MIME_QUIZ, new String[]{DATA3}, difficulty);
    }

    public void updateStudyMode(String mode) {
        // Writes DATA4 like saveQuizData4, also without an insert when the quiz row is missing.
        updateRow(MIME_QUIZ, new String[]{DATA4}, mode);
    }

    public void updateFlagG(int value) {
        // Writes DATA5 of the quiz row, the column setQuizData5 also writes.
        updateRow(MIME_QUIZ, new String[]{DATA5}, value);
    }

    public void updateRepeatCount(int repeatCount) {
        // Writes DATA6 of the quiz row, the column setQuizData6 also writes.
        updateRow(MIME_QUIZ, new String[]{DATA6}, repeatCount);
    }

    public void updateCategoryIds(String mimeType, String categoryIds, int selectedCategoryId,
                                  int selectedItemId) {
        // The caller picks the row by mimeType, so this works on either progress row with the same
        // DATA2 to DATA4 layout.
        updateRow(mimeType, new String[]{DATA2, DATA3, DATA4}, categoryIds, selectedCategoryId,
                selectedItemId);
    }

    public void updateItemIds(String categoryIds) {
        // Replaces only the id list of the category row.
        updateRow(MIME_PROGRESS_CATEGORY, new String[]{DATA2}, categoryIds);
    }

    public void updateSelectedItem(int selectedCategoryId, int selectedItemId) {
        // Writes DATA3 and DATA4 of the category row, the columns setCategoryCounts also writes.
        updateRow(MIME_PROGRESS_CATEGORY, new String[]{DATA3, DATA4}, selectedCategoryId,
                selectedItemId);
    }

    public void updateEditLevels(String mimeType, String levels, int editIndex, int editLevel) {
        // Same three-column write as updateCategoryIds on a caller-chosen row.
        updateRow(mimeType, new String[]{DATA2, DATA3, DATA4}, levels, editIndex, editLevel);
    }

    public void updateLevel(String levels) {
        // Replaces only DATA2 of the edited row.
        updateRow(MIME_PROGRESS_EDITED, new String[]{DATA2}, levels);
    }

    public void updateEditLevelIndex(int editIndex, int editLevel) {
        // Writes DATA3 and DATA4 of the edited row, the columns setEditedCounts also writes.
        updateRow(MIME_PROGRESS_EDITED, new String[]{DATA3, DATA4}, editIndex, editLevel);
    }

    public void updateTodayCount() {
        // Delegates to incrementTodayCount, pruning of old today rows included.
        incrementTodayCount();
    }

    public void updateTotalCount() {
        // Delegates to incrementTotalCount, which creates the total row when it is missing.
        incrementTotalCount();
    }

    public void addTodayLearned(int count) {
        // Adds to today's learned row through addToDatedCount, creating the row on the first call
        // of a day.
        addToDatedCount(MIME_TODAY_LEARN, count);
    }

    public synchronized void addTotalLearned(int count) {
        Cursor cursor = queryRow(MIME_TOTAL_LEARN, "", new String[0]);
        // -1 marks a missing row, and a stored negative total also takes the insert branch.
        int current = cursor.moveToFirst()
                ? Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(DATA1))) : -1;
        cursor.close();
        if (current < 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MIME_TYPE, MIME_TOTAL_LEARN);
            contentValues.put(DATA1, String.valueOf(count));
            contentValues.put(LAST_UPDATE, getCurrentTimeMillis());
            helper.getWritableDatabase().insert(TABLE_NAME, null, contentValues);
        } else {
            // Example: a stored total of 12 with count 5 writes 17 and stamps last_update.
            updateRow(MIME_TOTAL_LEARN, new String[]{DATA1}, current + count);
        }
    }

    public synchronized void clearTable(String mimeType) {
        // Deletes every row of the kind and inserts no default, so getters without a fallback
        // return empty cursors afterwards.
        helper.getWritableDatabase().delete(TABLE_NAME, CONDITION_COLUMN, new String[]{mimeType});
    }

    public synchronized void resetChoiceTable(SQLiteDatabase db) {
        // Delete then insert leaves exactly one user choice row with default values.
        db.delete(TABLE_NAME, CONDITION_COLUMN, new String[]{MIME_USER_CHOICE});
        insertDefaultUserChoice(db);
    }

    public synchronized void resetCountTable(SQLiteDatabase db) {
        // The two placeholders bind in order, so both count kinds go, including every dated today
        // row, before the two default count rows with today's date are inserted.
        db.delete(TABLE_NAME, CONDITION_COLUMN + " OR " + CONDITION_COLUMN,
                new String[]{MIME_TOTAL_COUNT, MIME_TODAY_COUNT});
        insertDefaultCounts(db);
    }

    public synchronized void resetLevelTable(SQLiteDatabase db) {
        // Leaves exactly one quiz row with NORMAL difficulty and mode and zeroed counters.
        db.delete(TABLE_NAME, CONDITION_COLUMN, new String[]{MIME_QUIZ});
        insertDefaultQuiz(db);
    }
}
