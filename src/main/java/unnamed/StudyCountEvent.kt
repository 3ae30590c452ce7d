package unnamed

/** Posted on the event bus each time a study count is added. */
class StudyCountEvent
