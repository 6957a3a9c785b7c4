package app.notification.cache;

import app.text.StringDecoder;

import com.ralmedex.mg.model.NotificationUIModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NotificationSamples {
    public static List<NotificationUIModel> createSamples() {
        List<NotificationUIModel> result = new ArrayList<>();

        Random random = new Random();

        NotificationUIModel model = new NotificationUIModel();
        model.setIcon(2131231335);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

        model = new NotificationUIModel();
        model.setIcon(2131231321);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

        model = new NotificationUIModel();
        model.setIcon(2131231328);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

        model = new NotificationUIModel();
        model.setIcon(2131231335);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

        model = new NotificationUIModel();
        model.setIcon(2131231320);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

        model = new NotificationUIModel();
        model.setIcon(2131231321);
        model.setPkg(StringDecoder.decode(""));
        model.setTitle(StringDecoder.decode(""));
        model.setText(StringDecoder.decode(""));
        model.setTime(System.currentTimeMillis() - (random.nextInt(597) + 3) * 1000);
        result.add(model);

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
