/*
 * Holds direct references to the question screen's views, each found once by id in the
 * constructor. The toolbar's title and back button are grouped in a nested holder that searches
 * only inside the toolbar view. The class declares no binding variables, so the data-binding hooks
 * below do nothing and the screen sets its views itself.
 */
package module.locker.app.shared.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmedex.mg.R;

/** Binding of {@code layout/activity_question}, written as the data-binding compiler would. */
public class ActivityQuestionBinding extends ViewDataBinding {

    public final Spinner spinnerQuestion;
    public final TextView questionText;
    public final EditText questionSpannerAnswer;
    public final TextView setQuestionHint;
    public final Button negativeButton;
    public final Button confirmButton;
    public final Toolbar toolbar;

    public ActivityQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields, which matches onFieldChange never reacting to a change.
        super(bindingComponent, root, 0);
        // findViewById returns null for an id that is not in the inflated layout, so a missing
        // view shows up only as a null field here.
        spinnerQuestion = root.findViewById(R.id.spinnerQuestion);
        questionText = root.findViewById(R.id.questionText);
        questionSpannerAnswer = root.findViewById(R.id.questionSpannerAnswer);
        setQuestionHint = root.findViewById(R.id.setQuestionHint);
        negativeButton = root.findViewById(R.id.negative_button);
        confirmButton = root.findViewById(R.id.confirm_button);
        // The toolbar's own ids are searched inside the toolbar view rather than the whole root.
        toolbar = new Toolbar(root.findViewById(R.id.toolbar));
    }

    /** The toolbar: title and back button. */
    public static class Toolbar {
        public final TextView titleView;
        public final ImageView backButton;

        public Toolbar(View root) {
            titleView = root.findViewById(R.id.titleView);
            backButton = root.findViewById(R.id.backButton);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so every variable id is reported as not set.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
