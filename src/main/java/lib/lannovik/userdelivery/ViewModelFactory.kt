/*
 * Builds UserContentViewModel with the given repository; asking for any other ViewModel class
 * makes create throw IllegalArgumentException.
 */
package lib.lannovik.userdelivery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.UserRepository

class ViewModelFactory constructor(val repository: UserRepository) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UserContentViewModel::class.java)) {
            // The unchecked cast holds because the class check above matched.
            return UserContentViewModel(repository) as T
        }
        throw IllegalArgumentException()
    }

}
