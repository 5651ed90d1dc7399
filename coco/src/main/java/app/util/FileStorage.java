/*
 * Reads and writes whole text files under a fixed path inside the app's internal files directory;
 * getFilePath and getAppFilePath both return that path. Both operations use the platform default
 * charset and only print failures, so callers get no error signal.
 */
package app.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileStorage {

    public static String getFilePath(String fileName){
        return FileStorage.getAppFilePath(fileName);
    }

    public static String getAppFilePath(String fileName){
        //app内部存储目录下的文件路径
        return "data/data/com.sollerix.coco/files/"+fileName;
    }

    public static String readFile(String fileName){
        // An empty string is returned when the file is missing or unreadable. If reading fails
        // partway, the lines read so far are returned.
        String content ="";
        try {
            File file = new File(FileStorage.getFilePath(fileName));
            FileInputStream fis = new FileInputStream(file);
            try {
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader  in = new BufferedReader(isr);
                String tmpContent = null;
                while((tmpContent = in.readLine()) != null){
                    // readLine removes line terminators, so multi-line files come back as one string
                    // with the lines run together.
                    content += tmpContent;
                }
                in.close();
                isr.close();
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static void writeFile(String fileName,String content){
        try {
            File file = new File(FileStorage.getFilePath(fileName));
            // FileOutputStream without an append flag replaces any existing content.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                OutputStreamWriter writer = new OutputStreamWriter(fos);
                writer.write(content);
                writer.close();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            // 数据存储失败
            e.printStackTrace();
        }
    }
}
