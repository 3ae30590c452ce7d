package unnamed;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserContentDao_Impl implements UserContentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserContent> __insertionAdapterOfUserContent;

  private final EntityDeletionOrUpdateAdapter<UserContent> __deletionAdapterOfUserContent;

  private final EntityDeletionOrUpdateAdapter<UserContent> __updateAdapterOfUserContent;

  public UserContentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserContent = new EntityInsertionAdapter<UserContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `UserContent` (`id`,`type`,`content`,`use`,`date`,`endDate`,`hidden`,`shownAt`,`imagePath`,`emotionCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserContent entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        final int _tmp = entity.getUsed() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getLastUsedAt());
        final int _tmp_1 = entity.getHidden() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindLong(8, entity.getShownAt());
        if (entity.getImagePath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImagePath());
        }
        statement.bindLong(10, entity.getEmotionCount());
      }
    };
    this.__deletionAdapterOfUserContent = new EntityDeletionOrUpdateAdapter<UserContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `UserContent` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserContent entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfUserContent = new EntityDeletionOrUpdateAdapter<UserContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `UserContent` SET `id` = ?,`type` = ?,`content` = ?,`use` = ?,`date` = ?,`endDate` = ?,`hidden` = ?,`shownAt` = ?,`imagePath` = ?,`emotionCount` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserContent entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        final int _tmp = entity.getUsed() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getLastUsedAt());
        final int _tmp_1 = entity.getHidden() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindLong(8, entity.getShownAt());
        if (entity.getImagePath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImagePath());
        }
        statement.bindLong(10, entity.getEmotionCount());
        statement.bindLong(11, entity.getId());
      }
    };
  }

  @Override
  public long insertContent(final UserContent content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUserContent.insertAndReturnId(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContent(final UserContent content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserContent.handle(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContents(final List<UserContent> contents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserContent.handleMultiple(contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateContent(final UserContent content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserContent.handle(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserContent> selectAllSorted(final boolean isDESC) {
    final String _sql = "SELECT * FROM UserContent ORDER BY CASE WHEN ? = 1 THEN date END DESC , CASE WHEN ? = 0 THEN date END ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = isDESC ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = isDESC ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "use");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLastUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfShownAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shownAt");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfEmotionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionCount");
      final List<UserContent> _result = new ArrayList<UserContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserContent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpUsed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUsed);
        _tmpUsed = _tmp_2 != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpLastUsedAt;
        _tmpLastUsedAt = _cursor.getLong(_cursorIndexOfLastUsedAt);
        final boolean _tmpHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_3 != 0;
        final long _tmpShownAt;
        _tmpShownAt = _cursor.getLong(_cursorIndexOfShownAt);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final int _tmpEmotionCount;
        _tmpEmotionCount = _cursor.getInt(_cursorIndexOfEmotionCount);
        _item = new UserContent(_tmpId,_tmpType,_tmpContent,_tmpUsed,_tmpCreatedAt,_tmpLastUsedAt,_tmpHidden,_tmpShownAt,_tmpImagePath,_tmpEmotionCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserContent selectRandomActive() {
    final String _sql = "SELECT * FROM UserContent WHERE use = 1 ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "use");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLastUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfShownAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shownAt");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfEmotionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionCount");
      final UserContent _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpUsed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUsed);
        _tmpUsed = _tmp != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpLastUsedAt;
        _tmpLastUsedAt = _cursor.getLong(_cursorIndexOfLastUsedAt);
        final boolean _tmpHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_1 != 0;
        final long _tmpShownAt;
        _tmpShownAt = _cursor.getLong(_cursorIndexOfShownAt);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final int _tmpEmotionCount;
        _tmpEmotionCount = _cursor.getInt(_cursorIndexOfEmotionCount);
        _result = new UserContent(_tmpId,_tmpType,_tmpContent,_tmpUsed,_tmpCreatedAt,_tmpLastUsedAt,_tmpHidden,_tmpShownAt,_tmpImagePath,_tmpEmotionCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserContent> selectRandomByType(final String type, final int count) {
    final String _sql = "SELECT * FROM UserContent WHERE type = ? AND use = 1 ORDER BY RANDOM() LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "use");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLastUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfShownAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shownAt");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfEmotionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionCount");
      final List<UserContent> _result = new ArrayList<UserContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserContent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpUsed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUsed);
        _tmpUsed = _tmp != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpLastUsedAt;
        _tmpLastUsedAt = _cursor.getLong(_cursorIndexOfLastUsedAt);
        final boolean _tmpHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_1 != 0;
        final long _tmpShownAt;
        _tmpShownAt = _cursor.getLong(_cursorIndexOfShownAt);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final int _tmpEmotionCount;
        _tmpEmotionCount = _cursor.getInt(_cursorIndexOfEmotionCount);
        _item = new UserContent(_tmpId,_tmpType,_tmpContent,_tmpUsed,_tmpCreatedAt,_tmpLastUsedAt,_tmpHidden,_tmpShownAt,_tmpImagePath,_tmpEmotionCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserContent> selectActiveByTypeSorted(final String type, final boolean isDESC) {
    final String _sql = "SELECT * FROM UserContent WHERE type = ? AND use = 1 ORDER BY CASE WHEN ? = 1 THEN date END DESC , CASE WHEN ? = 0 THEN date END ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    final int _tmp = isDESC ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = isDESC ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "use");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLastUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfShownAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shownAt");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfEmotionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionCount");
      final List<UserContent> _result = new ArrayList<UserContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserContent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpUsed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUsed);
        _tmpUsed = _tmp_2 != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpLastUsedAt;
        _tmpLastUsedAt = _cursor.getLong(_cursorIndexOfLastUsedAt);
        final boolean _tmpHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_3 != 0;
        final long _tmpShownAt;
        _tmpShownAt = _cursor.getLong(_cursorIndexOfShownAt);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final int _tmpEmotionCount;
        _tmpEmotionCount = _cursor.getInt(_cursorIndexOfEmotionCount);
        _item = new UserContent(_tmpId,_tmpType,_tmpContent,_tmpUsed,_tmpCreatedAt,_tmpLastUsedAt,_tmpHidden,_tmpShownAt,_tmpImagePath,_tmpEmotionCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserContent> selectByTypeSorted(final String type, final boolean isDESC) {
    final String _sql = "SELECT * FROM UserContent WHERE type = ? ORDER BY CASE WHEN ? = 1 THEN date END DESC , CASE WHEN ? = 0 THEN date END ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    final int _tmp = isDESC ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = isDESC ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "use");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLastUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfShownAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shownAt");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfEmotionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionCount");
      final List<UserContent> _result = new ArrayList<UserContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserContent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpUsed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUsed);
        _tmpUsed = _tmp_2 != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpLastUsedAt;
        _tmpLastUsedAt = _cursor.getLong(_cursorIndexOfLastUsedAt);
        final boolean _tmpHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_3 != 0;
        final long _tmpShownAt;
        _tmpShownAt = _cursor.getLong(_cursorIndexOfShownAt);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final int _tmpEmotionCount;
        _tmpEmotionCount = _cursor.getInt(_cursorIndexOfEmotionCount);
        _item = new UserContent(_tmpId,_tmpType,_tmpContent,_tmpUsed,_tmpCreatedAt,_tmpLastUsedAt,_tmpHidden,_tmpShownAt,_tmpImagePath,_tmpEmotionCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserContent selectRandomNonEmptyActive() {
    final String _sql = "SELECT * FROM UserContent WHERE content != '' AND use = 1 ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "use");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLastUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfShownAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shownAt");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfEmotionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionCount");
      final UserContent _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpUsed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUsed);
        _tmpUsed = _tmp != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpLastUsedAt;
        _tmpLastUsedAt = _cursor.getLong(_cursorIndexOfLastUsedAt);
        final boolean _tmpHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_1 != 0;
        final long _tmpShownAt;
        _tmpShownAt = _cursor.getLong(_cursorIndexOfShownAt);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final int _tmpEmotionCount;
        _tmpEmotionCount = _cursor.getInt(_cursorIndexOfEmotionCount);
        _result = new UserContent(_tmpId,_tmpType,_tmpContent,_tmpUsed,_tmpCreatedAt,_tmpLastUsedAt,_tmpHidden,_tmpShownAt,_tmpImagePath,_tmpEmotionCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserContent> selectActiveSorted(final boolean isDESC) {
    final String _sql = "SELECT * FROM UserContent WHERE use = 1 ORDER BY CASE WHEN ? = 1 THEN date END DESC , CASE WHEN ? = 0 THEN date END ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = isDESC ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = isDESC ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "use");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLastUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfShownAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shownAt");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfEmotionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionCount");
      final List<UserContent> _result = new ArrayList<UserContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserContent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpUsed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUsed);
        _tmpUsed = _tmp_2 != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpLastUsedAt;
        _tmpLastUsedAt = _cursor.getLong(_cursorIndexOfLastUsedAt);
        final boolean _tmpHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_3 != 0;
        final long _tmpShownAt;
        _tmpShownAt = _cursor.getLong(_cursorIndexOfShownAt);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final int _tmpEmotionCount;
        _tmpEmotionCount = _cursor.getInt(_cursorIndexOfEmotionCount);
        _item = new UserContent(_tmpId,_tmpType,_tmpContent,_tmpUsed,_tmpCreatedAt,_tmpLastUsedAt,_tmpHidden,_tmpShownAt,_tmpImagePath,_tmpEmotionCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByType(final String type) {
    final String _sql = "SELECT COUNT(id) FROM UserContent WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserContent findById(final int id) {
    final String _sql = "SELECT * FROM UserContent WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "use");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLastUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfShownAt = CursorUtil.getColumnIndexOrThrow(_cursor, "shownAt");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfEmotionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionCount");
      final UserContent _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpUsed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUsed);
        _tmpUsed = _tmp != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpLastUsedAt;
        _tmpLastUsedAt = _cursor.getLong(_cursorIndexOfLastUsedAt);
        final boolean _tmpHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_1 != 0;
        final long _tmpShownAt;
        _tmpShownAt = _cursor.getLong(_cursorIndexOfShownAt);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final int _tmpEmotionCount;
        _tmpEmotionCount = _cursor.getInt(_cursorIndexOfEmotionCount);
        _result = new UserContent(_tmpId,_tmpType,_tmpContent,_tmpUsed,_tmpCreatedAt,_tmpLastUsedAt,_tmpHidden,_tmpShownAt,_tmpImagePath,_tmpEmotionCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
