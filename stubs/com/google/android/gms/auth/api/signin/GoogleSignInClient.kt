// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth, not served). Its sign-in
// intent carries the sign-in action only; no installed activity answers it here.
package com.google.android.gms.auth.api.signin

import android.content.Intent

class GoogleSignInClient(val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
}
