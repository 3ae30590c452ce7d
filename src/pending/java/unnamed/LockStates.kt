package unnamed

/**
 * 잠금 상태 상수들을 모아 두는 singleton.
 */
object LockStates {
    /**
     * The three states are shared instances, and the two results wrap the locked and unlocked
     * states declared just above.
     */
    val unlockFailState = LockState("UNLOCK_FAIL")
    val lockedState = LockState("LOCKED")
    val unlockedState = LockState("UNLOCKED")
    val lockedResult = LockResult(lockedState)
    val unlockedResult = LockResult(unlockedState)

    /**
     * DefaultLockDecision 을 만들어줍니다.
     *
     * @param locked default가 locked 인가? unlocked 인가?
     */
    fun createDecision(locked: Boolean = false): LockDecision =
        DefaultLockDecision(locked)
}
