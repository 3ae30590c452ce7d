// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth, not served). The
// stand-in GoogleSignIn never hands one out.
package com.google.android.gms.auth.api.signin

import android.accounts.Account

class GoogleSignInAccount(val account: Account?)
