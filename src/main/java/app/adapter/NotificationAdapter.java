/*
 * Shows notification records as rows with the posting app's icon, title, text and a formatted
 * time. Binding gets the icon from loadAppIcon, which asks PackageManager for the installed app's
 * icon. When that lookup fails, it falls back to getFallbackIcon, which picks a bundled drawable
 * for a small set of known package names or a default one. setItems must be called before the list
 * is shown, since items starts null.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.NotificationUIModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.text.StringDecoder;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NotificationUIModel> items;

    /**
     * Used for PackageManager lookups and drawable resources, so it is held for the adapter's
     * whole life.
     */
    public Context context;

    public NotificationAdapter(Context context) {
        this.context = context;

    }

    public void setItems(List<NotificationUIModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each position is its own view type, so a holder only returns to the row it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationUIModel notificationUIModel = items.get(position);
        if (holder instanceof NotificationViewHolder) {
            String pkg = notificationUIModel.getPkg();
            ((NotificationViewHolder) holder).icon.setImageDrawable(loadAppIcon(context, pkg));
            ((NotificationViewHolder) holder).title.setText(notificationUIModel.getTitle());
            ((NotificationViewHolder) holder).text.setText(notificationUIModel.getText());
            // The formatter is rebuilt on each bind from a decoded pattern, and the time is read
            // as epoch milliseconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
            String time = simpleDateFormat.format(new Date(notificationUIModel.getTime()));
            ((NotificationViewHolder) holder).time.setText(time);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationAdapter.NotificationViewHolder(view);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView text;
        public TextView time;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.notification_icon);
            title = itemView.findViewById(R.id.notification_title);
            text = itemView.findViewById(R.id.notification_text);
            time = itemView.findViewById(R.id.notification_time);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that
     * exception and any other one from the lookup are swallowed, and the bundled fallback icon is
     * used.
     */
    public final Drawable loadAppIcon(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // A null result also falls through to the fallback icon.
            if (packageInfo != null) {
                return packageInfo.applicationInfo.loadIcon(packageManager);
            }
        } catch (Exception e) {
            // Don't do anything
        }
        return getFallbackIcon(context, packageName);
    }

    public final Drawable getFallbackIcon(Context context, String packageName) {
        // Index of the matching known package, -1 when none matches
        int packageIndex;
        // The hash code narrows the candidates and equals confirms the text, so a package whose
        // hash matches but whose name differs still gets -1.
        switch (packageName.hashCode()) {
            case -2057808592:
                packageIndex = packageName.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case -1013340207:
                packageIndex = packageName.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case -13332316:
                packageIndex = packageName.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 81858606:
                packageIndex = packageName.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 423860986:
                packageIndex = packageName.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 803554902:
                packageIndex = packageName.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            default:
                packageIndex = -1;
                break;
        }
        // Indexes 0 and 1 share drawable a, 2 and 3 share drawable c, 4 uses b and 5 uses d; any
        // other package, including a hash collision, gets the default drawable.
        switch (packageIndex) {
            case 0:
            case 1:
                return context.getResources().getDrawable(R.drawable.ic_notification_app_a);

            case 2:
            case 3:
                return context.getResources().getDrawable(R.drawable.ic_notification_app_c);

            case 4:
                return context.getResources().getDrawable(R.drawable.ic_notification_app_b);

            case 5:
                return context.getResources().getDrawable(R.drawable.ic_notification_app_d);

            default:
                return context.getResources().getDrawable(R.drawable.ic_notification_default);
        }
    }
}
