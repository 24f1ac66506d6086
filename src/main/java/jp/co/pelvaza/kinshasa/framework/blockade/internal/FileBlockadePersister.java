/*
 * Persists blockade beans by Java serialization: the inherited persistedInfo map is the live
 * store, initComponent loads a saved map into it once at startup, and each flush writes the whole
 * map over the file. Bad paths stop initialization with an exception, while a missing, unreadable
 * or wrongly typed file and any write failure are only logged, so the component keeps running on
 * what is in memory.
 */
package jp.co.pelvaza.kinshasa.framework.blockade.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/**
 * 閉塞の設定情報をファイルに永続化する{@link jp.co.pelvaza.kinshasa.framework.blockade.BlockadePersister}実装
 * (&lt;file-persister file-name&gt;)．<br>
 * flushで設定情報をfile-nameのファイルに書き出し、初期化時にそのファイルから復元します。
 */
public class FileBlockadePersister extends MemoryBlockadePersister {

    /**
     * 永続化ファイル名.
     */
    @NotNullError
    private String fileName;

    /**
     * はこにわ用LOG.
     */
    private static final Logger logger = LogManager.getLogger(FileBlockadePersister.class);

    /**
     * 設定をチェックし、永続化ファイルから設定情報を復元する．<br>
     * ファイルが無い、読めない、型が異なる場合はログを出力し、永続化情報なしとして続行する。
     */
    @SuppressWarnings("unchecked")
    @Override
    public void initComponent() {
        ComponentValidator.validate(this, LogMsgBlockade.KSSFRWBLK00046);
        File file = new File(fileName);
        if (file.isDirectory()) {
            logger.log(LogMsgBlockade.KSSFRWBLK00017, fileName);
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                    LogMsgBlockade.KSSFRWBLK00017, fileName);
        }
        // The absolute form gives a bare name such as "blockade.ser" a parent, the working
        // directory; that directory must already exist, since nothing here creates it.
        if (!file.getAbsoluteFile().getParentFile().isDirectory()) {
            logger.log(LogMsgBlockade.KSSFRWBLK00018, fileName);
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                    LogMsgBlockade.KSSFRWBLK00018, fileName);
        }
        // A missing file is the first-start case: persistedInfo is left as it was.
        if (!file.exists()) {
            logger.log(LogMsgBlockade.KSSFRWBLK00019, fileName);
            return;
        }
        // Entries are gathered apart and merged only after every cast has passed, so a bad entry
        // halfway through leaves persistedInfo untouched.
        Map<String, BlockadeConfigBean> restored = new HashMap<String, BlockadeConfigBean>();
        try {
            FileInputStream fileIn = new FileInputStream(file);
            try {
                ObjectInputStream in = new ObjectInputStream(fileIn);
                // A non-Map object, a non-String key or a value of another type throws
                // ClassCastException, handled below.
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) in.readObject()).entrySet()) {
                    restored.put((String) entry.getKey(), (BlockadeConfigBean) entry.getValue());
                }
            } finally {
                fileIn.close();
            }
        } catch (ClassCastException e) {
            logger.log(LogMsgBlockade.KSSFRWBLK00050, fileName);
            return;
        } catch (IOException e) {
            logger.log(LogMsgBlockade.KSSFRWBLK00028, fileName);
            return;
        } catch (ClassNotFoundException e) {
            logger.log(LogMsgBlockade.KSSFRWBLK00028, fileName);
            return;
        }
        // Merges rather than replaces: entries already present stay unless the file has the same
        // key.
        persistedInfo.putAll(restored);
    }

    /**
     * 設定情報を永続化ファイルに書き出す．<br>
     * ファイルを作成できない、書き込めない場合はログを出力して続行する。
     *
     * {@inheritDoc}
     */
    @Override
    public synchronized void flush(FlushPattern flushPattern) {
        // Every flush pattern writes the whole map; synchronization keeps two flushes from writing
        // the file at once.
        FileOutputStream out;
        try {
            // Opening truncates an existing file, so a write that then fails leaves a damaged
            // file, which the next initComponent logs as unreadable and skips.
            out = new FileOutputStream(fileName);
        } catch (FileNotFoundException e) {
            logger.log(LogMsgBlockade.KSSFRWBLK00052, fileName);
            return;
        }
        try {
            ObjectOutputStream objectOut = new ObjectOutputStream(out);
            objectOut.writeObject(persistedInfo);
            objectOut.flush();
        } catch (IOException e) {
            logger.log(LogMsgBlockade.KSSFRWBLK00154, e.getClass().getName());
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                logger.log(LogMsgBlockade.KSSFRWBLK00155, e.getClass().getName());
            }
        }
    }

    /**
     * 永続化ファイル名を設定する．
     * @param fileName 永続化ファイル名
     */
    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }
}
