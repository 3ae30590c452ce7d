package unnamed

/** Told by TtsInstallDialog when the user goes on to install the speech data. */
interface InstallTtsCallback {
    fun onInstallTts()
}
