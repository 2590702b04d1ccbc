/*
 * Reads and writes whole text files under the app's private data directory, optionally passing the
 * bytes through ContentCodec. The static readFile and writeFile do all the I/O, and CacheDir nodes
 * only work out which directory to use. A CacheDir is either a chain of names resolved lazily
 * against the data directory or a fixed path. getCacheDir returns the root of that chain, named
 * ".cesium", which is the folder the constructor creates.
 */
package app.cache;

import app.util.IoUtils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件读写操作，支持加密存储
 */
public class FileCache {
    private Context context;
    private CacheDir cacheDir;


    public FileCache(Context context) {
        this.context = context;
        // Creates dataDir/.cesium eagerly; the root CacheDir from getCacheDir resolves to this
        // same path.
        getCesiumDir().mkdirs();
    }

    private File getCesiumDir() {
        return new File(getDataDir(), ".cesium");
    }

    public File getDataDir() {
        return new File(context.getApplicationInfo().dataDir);
    }


    /**
     * Synchronized so that concurrent first calls still share one root instance.
     */
    public synchronized CacheDir getCacheDir() {
        if (cacheDir == null) {
            cacheDir = new CacheDir(".cesium", null);
        }
        return cacheDir;
    }

    //读文件，encrypt为true时先解密
    public static String readFile(File parent, String fileName, String charset, boolean encrypt){
        // Even a read creates the parent directory if it is missing.
        ensureDir(parent);
        // Stays "" when the file is absent or any step fails, so callers cannot tell an empty file
        // from an error.
        String result = "";
        File f = new File(parent, fileName);
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            fis = new FileInputStream(f);
            byte[] buffer = new byte[8 * 1024];
            int read = 0;
            // Copies the whole file in 8 KiB chunks; read returns -1 at end of file, which ends
            // the loop.
            while ((read = fis.read(buffer)) > 0) {
                baos.write(buffer, 0, read);
            }
            byte[] byteArray = baos.toByteArray();
            if (encrypt) {
                byte[] decodeByte = new app.codec.ContentCodec().decode(byteArray);
                result = new String(decodeByte, charset);
            } else {
                result = new String(byteArray, charset);
            }
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(baos);
        }
        return result;
    }

    //写文件，encrypt为true时加密后写入
    public static boolean writeFile(File parent, String fileName, String content, String charset, boolean encrypt){
        ensureDir(parent);
        File f = new File(parent, fileName);
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates any existing file, so a failure after this point can
            // leave it empty.
            fos = new FileOutputStream(f);
            if (encrypt) {
                fos.write(new app.codec.ContentCodec().encode(content.getBytes()));
            } else {
                fos.write(content.getBytes(charset));
            }
            return true;
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(fos);
        }
        // Reached when opening, encoding or writing throws, including when content is null.
        return false;
    }

    public static void ensureDir(File dir){
        dir.mkdirs();
    }

    /**
     * A directory node tied to a FileCache instance, because getDir needs the outer getDataDir.
     * Isolated nodes hold a fixed path; the others hold only a name and a parent and compute their
     * path on demand.
     */
    public final class CacheDir {
        private String name;
        private File dir;
        private CacheDir parent;
        private boolean isolated;

        //绑定到已确定路径的目录
        CacheDir(File isolateDir) {
            this.isolated = true;
            this.dir = isolateDir;
            this.name = isolateDir.getName();
        }

        CacheDir(String name, CacheDir parent) {
            this.name = name;
            this.parent = parent;
            this.isolated = false;
        }

        public CacheDir getParent() {
            return parent;
        }

        /**
         * Replays this name chain under another base directory and returns a fixed-path copy.
         * Names are gathered from this node up to the root, then appended root first: for .cesium
         * -> a -> b, resolveIn(X) gives X/.cesium/a/b. Isolated nodes have no chain and are
         * rejected.
         */
        public CacheDir resolveIn(File toDir) {
            if (this.isolated) {
                throw new IllegalStateException("isolate session is not support");
            } else {
                List<String> nameList = new ArrayList<String>();
                CacheDir son = this;
                while (son != null) {
                    nameList.add(son.getName());
                    son = son.getParent();
                }
                for (int idx = nameList.size() - 1; idx >= 0; idx--) {
                    toDir = new File(toDir, nameList.get(idx));
                }
                return new CacheDir(toDir);
            }
        }

        public CacheDir child(String name) {
            return new CacheDir(name, this);
        }

        /**
         * 所有的二级目录都是相对于DATA_DIR
         */
        public File getDir() {
            // The path is computed once and cached; isolated nodes always return here.
            if(dir != null){
                return dir;
            }
            // A root node sits directly in the app data directory; the others nest under the
            // parent's resolved path, recursing up the chain.
            if (parent == null) {
                dir = new File(getDataDir(), name);
            } else {
                dir = new File(parent.getDir(), name);
            }
            return dir;
        }

        public String getName() {
            return this.name;
        }

        public void ensureDirs() {
            File dir = getDir();
            dir.mkdirs();
        }

        public String readString(String fileName,boolean encrypt) {
            return readFile(getDir(),fileName, "UTF-8", encrypt);
        }


        public boolean writeString(String fileName, String content, boolean encrypt) {
            return writeFile(getDir(), fileName, content, "UTF-8", encrypt);
        }

        public File getFile(String fileName) {
            return new File(getDir(), fileName);
        }
    }
}
