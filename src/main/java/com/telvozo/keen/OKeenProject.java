package com.telvozo.keen;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.AppProperties;

import io.keen.client.java.JavaKeenClientBuilder;
import io.keen.client.java.KeenCallback;
import io.keen.client.java.KeenClient;
import io.keen.client.java.KeenProject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Online statistics: the user info of this till is sent once to the keen project of the settings
 * (keen.projectid, keen.writekey, keen.readkey; keen.url for another server than keen's own), and
 * what was sent is recorded on this machine.
 */
public class OKeenProject {

    private static final File USER_INFO = new File(AppProperties.FOLDER, "keen-user.properties");
    private static OKeenProject instance = null;

    private final KeenClient m_client = new JavaKeenClientBuilder().build();

    private OKeenProject(AppProperties props) {
        m_client.setDefaultProject(new KeenProject(props.getProperty("keen.projectid"),
                props.getProperty("keen.writekey"), props.getProperty("keen.readkey")));
        if (props.getProperty("keen.url") != null) {
            m_client.setBaseUrl(props.getProperty("keen.url"));
        }
    }

    public static void init(AppProperties props) {
        instance = new OKeenProject(props);
    }

    public static OKeenProject getInstance() {
        return instance;
    }

    /**
     * Sends the user info, and records it once the keen project has taken it.
     */
    public void pushUserInfo() throws IOException {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("restaurant", Objects.toString(AppLocal.nameRestaurant, ""));
        info.put("address", Objects.toString(AppLocal.addressRestaurant, ""));
        info.put("phone", Objects.toString(AppLocal.phoneRestaurant, ""));
        info.put("licence", Objects.toString(AppLocal.licence, ""));
        final boolean[] sent = {false};
        m_client.addEvent(null, "users", info, null, new KeenCallback() {
            @Override
            public void onSuccess() {
                sent[0] = true;
            }

            @Override
            public void onFailure(Exception ex) {
                Logger.getLogger(OKeenProject.class.getName()).log(Level.WARNING, "User info not sent", ex);
            }
        });
        if (sent[0]) {
            Properties record = new Properties();
            record.putAll(info);
            USER_INFO.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(USER_INFO)) {
                record.store(out, AppLocal.APP_NAME);
            }
        }
    }

    /**
     * The user info recorded, or null before it was sent.
     */
    public Properties readUserInfo() throws IOException {
        if (!USER_INFO.exists()) {
            return null;
        }
        Properties record = new Properties();
        try (InputStream in = new FileInputStream(USER_INFO)) {
            record.load(in);
        }
        return record;
    }
}
