package androidx.activity.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** ViewModelProvider under its optimised name: o(Class) is get(Class). */
class d_2(owner: ViewModelStoreOwner) {
    private val provider = ViewModelProvider(owner)

    fun <T : ViewModel> o(modelClass: Class<T>): T = provider.get(modelClass)
}
