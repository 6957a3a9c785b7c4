package module.locker.app.shared.core.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the app-lock screens: the screen's view model, created on first use from
 * [getViewModelClass] and kept for the screen's lifetime.
 */
abstract class BaseMviActivity<VM : ViewModel> : AppCompatActivity() {

    val viewModel: VM by lazy { ViewModelProvider(this)[getViewModelClass()] }

    abstract fun getViewModelClass(): Class<VM>
}
