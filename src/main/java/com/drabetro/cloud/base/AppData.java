/*
 * Keeps one shared AppData that saves and loads a broke menu list as a Java-serialized file in the
 * app's private files directory. Both methods lock that single instance, so a read and a write
 * from this process never overlap.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import com.drabetro.cloud.broken.entities.BrokeMenuEntity.BrokeMenuItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The broke menu cache, serialized to a file so it survives restarts. */
public class AppData {
    private static final String MENU_FILE = "broke_menu.ser";
    private static final AppData INSTANCE = new AppData();

    public static AppData getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized List<BrokeMenuItem> getBrokeMenu(Context context) {
        File file = new File(context.getFilesDir(), MENU_FILE);
        if (!file.exists()) {
            // No file yet means no cached menu.
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<BrokeMenuItem>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public synchronized void setBrokeMenu(Context context, List<BrokeMenuItem> menu) {
        File file = new File(context.getFilesDir(), MENU_FILE);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // Copying into an ArrayList writes a serializable list whatever list type the caller
            // passed.
            out.writeObject(new ArrayList<>(menu));
        } catch (IOException e) {
            // Deleting the file after a failed write makes the next read return null instead of an
            // incomplete menu.
            file.delete();
        }
    }
}
