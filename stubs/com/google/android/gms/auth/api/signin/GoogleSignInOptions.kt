// Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth, not served): it only
// records what the app asks for.
package com.google.android.gms.auth.api.signin

import com.google.android.gms.common.api.Scope

class GoogleSignInOptions private constructor(val requestsEmail: Boolean, val scopes: Set<Scope>) {

    class Builder(options: GoogleSignInOptions) {
        private var email = options.requestsEmail
        private val scopes = LinkedHashSet(options.scopes)

        fun requestEmail(): Builder {
            email = true
            return this
        }

        fun requestScopes(scope: Scope, vararg more: Scope): Builder {
            scopes.add(scope)
            scopes.addAll(more)
            return this
        }

        fun build(): GoogleSignInOptions = GoogleSignInOptions(email, scopes)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(false, emptySet())
    }
}
