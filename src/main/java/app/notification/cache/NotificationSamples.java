/*
 * Builds placeholder notification models, which NotificationStore.loadAll uses when it reads
 * nothing from the database. Six models are created with fixed icons, decoded text and a random
 * recent timestamp. Three are then dropped at random, so each call returns three models in their
 * creation order, unsorted.
 */
package app.notification.cache;

import app.text.StringDecoder;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.NotificationUIModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NotificationSamples {
    public static List<NotificationUIModel> createSamples() {
        List<NotificationUIModel> result = new ArrayList<>();

        // One Random serves all six timestamps, while each removal below creates its own.
        Random random = new Random();

        NotificationUIModel model = new NotificationUIModel();
        model.setIcon(R.drawable.ic_notification_app_a);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        // nextInt(597) yields 0 to 596, so the offset is 3 to 599 seconds. For example, a draw of
        // 100 gives 103 * 1000 = 103000 ms before now. The int product peaks at 599000, well
        // inside int range.
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

        model = new NotificationUIModel();
        model.setIcon(R.drawable.ic_notification_app_c);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

        model = new NotificationUIModel();
        model.setIcon(R.drawable.ic_notification_app_b);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

        model = new NotificationUIModel();
        model.setIcon(R.drawable.ic_notification_app_a);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

        model = new NotificationUIModel();
        model.setIcon(R.drawable.ic_notification_app_d);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

        model = new NotificationUIModel();
        model.setIcon(R.drawable.ic_notification_app_c);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

        // With six entries the first removal picks an index from 0 to 5, the next from 0 to 4 and
        // the last from 0 to 3. The size checks only matter if fewer models were added above.
        if (result.size() > 0) {
            result.remove(new Random().nextInt(result.size()));
        }

        if (result.size() > 0) {
            result.remove(new Random().nextInt(result.size()));
        }

        if (result.size() > 0) {
            result.remove(new Random().nextInt(result.size()));
        }

        return result;
    }
}
