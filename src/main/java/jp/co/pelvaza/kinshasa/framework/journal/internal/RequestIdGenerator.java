/*
 * Builds request IDs by joining four parts: the host name and the context root, each cut or
 * space-padded to a fixed width, the current time in the date format, and a counter zero-padded to
 * a fixed number of digits. The Sequence is one shared counter, while the host name and context
 * root are looked up lazily on the first next() and then cached. SimpleDateFormat and
 * DecimalFormat are not thread-safe, so each thread clones its own copy from a prototype through a
 * ThreadLocal. Every setter that replaces a prototype also replaces the ThreadLocal, so threads
 * clone the new prototype on their next call.
 */
package jp.co.pelvaza.kinshasa.framework.journal.internal;

import com.google.inject.Singleton;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletContext;

import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.system.util.SystemTime;
import jp.co.pelvaza.kinshasa.framework.util.Sequence;

/**
 * リクエストユニークIDを発行します。
 * リクエストIDは以下の構造となります。
 * <pre>
 * ホスト名 + WEB-CONTEXT名 + yyyymmddhh24miss + 発行カウント
 * </pre>
 * 
 */
@Singleton
public class RequestIdGenerator implements IdGenerator {
    
    /** シーケンス */
    private Sequence sequence;
    
    /** 日付フォーマット */
    private SimpleDateFormat prototypeDateFormat;
    
    /** 10進フォーマット */
    private DecimalFormat prototypeDecimalFormat;
    
    /**
     * Per-thread copy of prototypeDateFormat, created lazily by getDateFormat.
     */
    private ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<>();
    
    /** 10進フォーマット */
    private ThreadLocal<DecimalFormat> decimalFormat = new ThreadLocal<>();
    
    /** ホスト長 */
    private int hostNameLength = 8;
    
    /**
     * Width the context root is cut or padded to; also applies to the NOT_INITIALIZE text.
     */
    private int contextRootLength = 8;
    
    /** ホスト名 */
    String hostName;
    
    /**
     * Context path without its leading slash, cached from the first context seen by next() and
     * reused on later calls.
     */
    String contextRoot;
    
    /**
     * コンストラクタです。
     */
    public RequestIdGenerator() {
        this(100000000L, new SimpleDateFormat("yyyyMMddHHmmss"));
    }
    
    /**
     * コンストラクタです。
     * 
     * @param maxNumber 発行上限数
     * @param format 日付フォーマット
     */
    public RequestIdGenerator(final long maxNumber, final SimpleDateFormat format) {
        this(maxNumber, 0, format);
    }
    
    /**
     * コンストラクタです。
     * 
     * @param maxNumber 発行上限数
     * @param initValue 初期値
     * @param format 日付フォーマット
     */
    public RequestIdGenerator(final long maxNumber, final long initValue, final SimpleDateFormat format) {
        // Both prototypes must be set before next(), because the per-thread getters clone them.
        setMaxNumber(maxNumber, initValue);
        setDateFormat(format);
    }
    
    /**
     * @param maxNumber 最大値
     * @param initNumber 初期値
     */
    public void setMaxNumber(final long maxNumber, final long initNumber) {
        setSequence(new Sequence(maxNumber, initNumber));
    }
    
    /**
     * @param sequence シーケンス
     */
    public void setSequence(final Sequence sequence) {
        this.sequence = sequence;
        
        // The counter width is the digit count of getMaxCount() - 1; a max count of 100000000
        // gives 99999999, eight digits, so the mask is 00000000.
        final String wkCountMaxStr = sequence.getMaxCount() - 1 + "";
        final StringBuilder formatMask = new StringBuilder();
        
        for (int i = 0; i < wkCountMaxStr.length(); i++) {
            formatMask.append('0');
        }
        this.prototypeDecimalFormat = new DecimalFormat(formatMask.toString());
        // A fresh ThreadLocal drops formats cloned from the old mask, so each thread picks up the
        // new width.
        this.decimalFormat = new ThreadLocal<DecimalFormat>();
    }
    
    /**
     * 文字列を指定サイズに整形します。（切り捨て、後ろスペース埋め）
     * 
     * @param str 指定文字列
     * @param size サイズ
     * @return 整形後文字列 
     */
    private String format(final String str, final int size) {
        
        // The result is always exactly size chars: "webapp" at size 4 gives "weba", at size 8
        // gives "webapp" followed by two spaces.
        final char[] buf = new char[size];
        final char[] input = str.toCharArray();
        
        for (int i = 0; i < buf.length; i++) {
            if (i < input.length) {
                buf[i] = input[i];
            } else {
                buf[i] = ' ';
            }
        }
        return new String(buf);
    }
    
    /**
     * サーブレットコンテキストのコンテキストルートを指定サイズに整形します。
     * <pre>
     * コンテキストがNULLの場合は、固定文字列を整形します。
     * </pre>
     * @param context サーブレットコンテキスト
     * @return 整形後文字列 
     */
    private String format(final ServletContext context) {
        if (context == null) {
            // With no context the fixed text is formatted instead; at the default width 8 it
            // becomes "NOT_INIT".
            return format("NOT_INITIALIZE", this.contextRootLength);
        }
        if (this.contextRoot == null) {
            final String contextPath = context.getContextPath();
            // A path of "/shop" is stored as "shop".
            this.contextRoot = contextPath.startsWith("/") ? contextPath.substring(1) : contextPath;
        }
        return format(this.contextRoot, this.contextRootLength);
    }
    
    /**
     * {@inheritDoc}
     */
    public String next() {
        // Resolved on the first call only and reused afterwards.
        if (this.hostName == null) {
            this.hostName = getHostName();
        }
        final ServletContext context = KSSContexts.getContext();
        final long counter = sequence.next();
        final SimpleDateFormat dateFormat = getDateFormat();
        final DecimalFormat decimalFormat = getDeciamlFormat();
        final String date = dateFormat.format(new Date(SystemTime.getCurrentTimeMillis()));
        
        // With the default widths and an 8-digit mask, an ID is 8 host chars, 8 context chars, 14
        // timestamp digits and 8 counter digits, 38 chars in all; counter 42 renders as 00000042.
        final String requestId = format(this.hostName, this.hostNameLength) + format(context) + date + decimalFormat.format(counter);
        
        return requestId;
    }
    
    private SimpleDateFormat getDateFormat() {
        SimpleDateFormat dateFormat = this.dateFormat.get();
        if (dateFormat == null) {
            // Each thread formats with its own clone; the prototype itself is never used to
            // format.
            dateFormat = (SimpleDateFormat) this.prototypeDateFormat.clone();
            this.dateFormat.set(dateFormat);
        }
        return dateFormat;
    }
    
    private DecimalFormat getDeciamlFormat() {
        DecimalFormat decimalFormat = this.decimalFormat.get();
        if (decimalFormat == null) {
            decimalFormat = (DecimalFormat) this.prototypeDecimalFormat.clone();
            this.decimalFormat.set(decimalFormat);
        }
        return decimalFormat;
    }
    
    private String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // Fallback text when the local host cannot be resolved; next() cuts or pads it like a
            // real name.
            return "UNKONWNHOS";
        }
    }
    
    /**
     * @param hostNameLength hostNameLength
     */
    public void setHostNameLength(final int hostNameLength) {
        this.hostNameLength = hostNameLength;
    }
    
    /**
     * @param contextRootLength contextRootLength
     */
    public void setContextRootLength(final int contextRootLength) {
        this.contextRootLength = contextRootLength;
    }
    
    /**
     * @param maxNumber 発行カウントの最大値
     */
    public void setSequenceMax(final long maxNumber) {
        // Passes maxNumber + 1 with start 0; if the Sequence reports 1000 as its max count for
        // setSequenceMax(999), the mask has three digits, so 999 still fits.
        setSequence(new Sequence(maxNumber + 1, 0));
    }
    
    /**
     * @param dateFormat 日付フォーマット
     */
    public void setDateFormat(final SimpleDateFormat dateFormat) {
        this.prototypeDateFormat = dateFormat;
        // Replacing the ThreadLocal makes each thread clone the new pattern on its next call.
        this.dateFormat = new ThreadLocal<SimpleDateFormat>();
    }
}
