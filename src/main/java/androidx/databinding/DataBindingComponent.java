package androidx.databinding;

/** The app's binding component: the app defines no binding adapters, so it has no members. */
public interface DataBindingComponent {
}
