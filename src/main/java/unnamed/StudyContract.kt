package unnamed

/**
 * Names the study state is stored under: the info table's row keys (its mime_type values, the
 * ones StudyInfoStore writes) and the edited table's columns.
 */
object StudyContract {
    object InfoKeys {
        @JvmStatic fun editLevelsKey() = "mime_progress_edited"
        @JvmStatic fun categoryIdsKey() = "mime_progress_category"
    }

    object EditedColumns {
        @JvmStatic fun itemIdColumn() = ReviewContract.EditedColumnNames.COLUMNS.ITEM_ID
    }
}
