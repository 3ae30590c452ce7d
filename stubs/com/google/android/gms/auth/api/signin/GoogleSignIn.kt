// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth, not served): no account is ever
// signed in, so getLastSignedInAccount answers null.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context

object GoogleSignIn {
    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(options)
}
