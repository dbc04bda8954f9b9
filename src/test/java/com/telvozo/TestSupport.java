package com.telvozo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.pos.forms.AppProperties;
import com.telvozo.pos.forms.JRootApp;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.StringJoiner;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The test database (loaded by .ci/run, reloaded here before each test) and the moves a user makes
 * on the screens.
 */
public final class TestSupport {

    public static final String URL = "jdbc:mariadb://localhost:3306/procaisse_test";

    public static AppProperties props() {
        AppProperties props = new AppProperties("target/test.properties");
        props.setProperty("db.URL", URL);
        props.setProperty("db.user", "procaisse");
        props.setProperty("db.password", "procaisse");
        return props;
    }

    public static Connection connect() throws Exception {
        return DriverManager.getConnection(URL + "?allowMultiQueries=true", "procaisse", "procaisse");
    }

    /**
     * Loads the schema anew, then runs the given statements.
     */
    public static void resetDatabase(String... sql) throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            statement.execute("DROP DATABASE procaisse_test; CREATE DATABASE procaisse_test; USE procaisse_test; "
                    + new String(TestSupport.class.getResourceAsStream("/procaisse.sql").readAllBytes(), StandardCharsets.UTF_8));
            for (String each : sql) {
                statement.execute(each);
            }
        }
    }

    /**
     * The rows of a query, one line each, their columns separated by '|'.
     */
    public static String rows(String sql) throws Exception {
        StringJoiner rows = new StringJoiner("\n");
        try (Connection connection = connect(); Statement statement = connection.createStatement();
                ResultSet rs = statement.executeQuery(sql)) {
            while (rs.next()) {
                StringJoiner row = new StringJoiner("|");
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.add(rs.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows.toString();
    }

    /**
     * Starts the till as the main window does, in a window of its own, on its first screen.
     */
    public static JRootApp startApp() throws Exception {
        return startApp(props());
    }

    public static JRootApp startApp(AppProperties props) throws Exception {
        JRootApp[] app = new JRootApp[1];
        SwingUtilities.invokeAndWait(() -> {
            app[0] = new JRootApp();
            assertTrue(app[0].initApp(props));
            JFrame frame = new JFrame();
            frame.add(app[0]);
            frame.setSize(1280, 1024);
            frame.setVisible(true);
        });
        waitFor(() -> app[0].getFxPanel().getScene() != null);
        return app[0];
    }

    public static <T> T fx(Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable ex) {
                result.completeExceptionally(ex);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The current screen, laid out so that the content of its scroll panes is in the scene graph.
     */
    private static Parent screen(JRootApp app) {
        Parent root = app.getFxPanel().getScene().getRoot();
        root.applyCss();
        root.layout();
        return root;
    }

    /**
     * The node of the current screen with this id, or null.
     */
    public static Node node(JRootApp app, String id) throws Exception {
        return fx(() -> screen(app).lookup("#" + id));
    }

    public static String text(JRootApp app, String id) throws Exception {
        return ((Labeled) node(app, id)).getText();
    }

    /**
     * Fires the button of the current screen whose id is this, or whose text starts with it.
     */
    public static void click(JRootApp app, String button) throws Exception {
        fx(() -> {
            ((Button) screen(app).lookupAll(".button").stream()
                    .filter(n -> button.equals(n.getId()) || ((Button) n).getText() != null && ((Button) n).getText().startsWith(button))
                    .findFirst().orElseThrow(() -> new AssertionError("no button " + button))).fire();
            return null;
        });
    }
}
