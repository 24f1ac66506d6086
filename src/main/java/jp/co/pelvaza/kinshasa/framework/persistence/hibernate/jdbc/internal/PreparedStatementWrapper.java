/*
 * Wraps a JDBC PreparedStatement so that each parameter binding, batch step and execution goes to
 * the real driver statement and is reported to an SQLEventObserver. Setters hand the value to the
 * delegate first and then to the observer, so the observer only hears of bindings the driver
 * accepted. Stream and reader arguments may first be replaced by StreamWrapper or ReaderWrapper
 * instances, chosen per call from the flags of the injected KSSPersistence, and the same object
 * then reaches both the driver and the observer. The three execute methods wrap the driver call in
 * preExecute and postExecute; postExecute runs in a finally block and receives the SQLException if
 * one was thrown.
 */
package jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc.internal;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.io.ReaderWrapper;
import jp.co.pelvaza.kinshasa.framework.io.StreamWrapper;
import jp.co.pelvaza.kinshasa.framework.persistence.KSSPersistence;
import jp.co.pelvaza.kinshasa.framework.persistence.SQLEventObserver;

public class PreparedStatementWrapper extends StatementWrapper implements
		PreparedStatement {

	/**
	 * Driver statement that does the real work, held as a PreparedStatement so the
	 * prepared-statement methods can be called without casts; the same object is also handed to
	 * the superclass.
	 */
	PreparedStatement delegate;
	/**
	 * Observer that every set, batch and execute call below reports to; each of those calls
	 * dereferences it, so it has to be non-null.
	 */
	SQLEventObserver observer;
	/**
	 * Looked up once in the constructor; its isInputStreamSupport and isReaderSupport flags are
	 * read again on every stream or reader binding rather than cached here.
	 */
	KSSPersistence persistence;

	public PreparedStatementWrapper(PreparedStatement delegate,
			SQLEventObserver oberser) {
		super(delegate, oberser);
		this.delegate = delegate;
		this.observer = oberser;
		persistence = Injector.getInstance(KSSPersistence.class);
	}

	@Override
	public void addBatch() throws SQLException {
		// Unlike the setters, the observer is told before the driver acts, so listeners record the
		// batch step even if delegate.addBatch then throws.
		observer.addBatch();
		delegate.addBatch();
	}

	@Override
	public void clearParameters() throws SQLException {
		// Driver first, observer second, matching the setters: listeners drop their recorded
		// parameters only after the driver has cleared its own.
		delegate.clearParameters();
		observer.clearParameters();
	}

	@Override
	public boolean execute() throws SQLException {
		// Holds the failure for the finally block; it stays null on success and also when an
		// unchecked exception escapes, because only SQLException is caught.
		SQLException ex = null;
		try {
			// The SQL argument is null because a prepared statement supplies no SQL string at
			// execution time; preExecute sits inside the try, so postExecute still runs if a
			// listener throws here.
			observer.preExecute(null);
			return delegate.execute();
		} catch (SQLException e) {
			ex = e;
			throw e;
		} finally {
			// Runs after the delegate has returned or thrown, so each preExecute call is followed
			// by exactly one postExecute call carrying the outcome.
			observer.postExecute(ex);
		}
	}

	/**
	 * Same sequence as execute(); the ResultSet is returned as the driver produced it, so reads
	 * from it are not reported to the observer.
	 */
	@Override
	public ResultSet executeQuery() throws SQLException {
		SQLException ex = null;
		try {
			observer.preExecute(null);
			return delegate.executeQuery();
		} catch (SQLException e) {
			ex = e;
			throw e;
		} finally {
			observer.postExecute(ex);
		}

	}

	/**
	 * Same sequence as execute(); the update count goes back to the caller and is not passed to
	 * the observer.
	 */
	@Override
	public int executeUpdate() throws SQLException {
		SQLException ex = null;
		try {
			observer.preExecute(null);
			return delegate.executeUpdate();
		} catch (SQLException e) {
			ex = e;
			throw e;
		} finally {
			observer.postExecute(ex);
		}
	}

	/**
	 * Metadata calls go straight to the driver and produce no observer events.
	 */
	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return delegate.getMetaData();
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		return delegate.getParameterMetaData();
	}

	/**
	 * Pattern for the plain setters below: bind on the driver, then report index and value; if the
	 * driver throws, the observer is never told.
	 */
	@Override
	public void setArray(int parameterIndex, Array value) throws SQLException {
		delegate.setArray(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	/**
	 * Older int-length binding; it repeats the wrap-or-pass choice inline instead of calling
	 * getInputStreamWrapper, with the same outcome.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream value,
			int length) throws SQLException {
		InputStream is;
		if (persistence.isInputStreamSupport()) {
			is = new StreamWrapper(value);
		} else {
			is = value;
		}
		delegate.setAsciiStream(parameterIndex, is, length);
		// The length is boxed and passed as the extra varargs parameter of observer.set, after the
		// same stream object the driver received.
		observer.set(parameterIndex, is, length);
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal value)
			throws SQLException {
		delegate.setBigDecimal(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream value,
			int length) throws SQLException {
		InputStream is;
		if (persistence.isInputStreamSupport()) {
			is = new StreamWrapper(value);
		} else {
			is = value;
		}
		delegate.setBinaryStream(parameterIndex, is, length);
		observer.set(parameterIndex, is, length);
	}

	@Override
	public void setBlob(int parameterIndex, Blob value) throws SQLException {
		delegate.setBlob(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setBoolean(int parameterIndex, boolean value)
			throws SQLException {
		delegate.setBoolean(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setByte(int parameterIndex, byte value) throws SQLException {
		delegate.setByte(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setBytes(int parameterIndex, byte[] value) throws SQLException {
		delegate.setBytes(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	/**
	 * Same wrap-or-pass choice as getReaderWrapper, keyed on isReaderSupport.
	 */
	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws SQLException {
		Reader r;
		if (persistence.isReaderSupport()) {
			r = new ReaderWrapper(reader);
		} else {
			r = reader;
		}
		delegate.setCharacterStream(parameterIndex, r, length);
		observer.set(parameterIndex, r, length);
	}

	@Override
	public void setClob(int parameterIndex, Clob value) throws SQLException {
		delegate.setClob(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	/**
	 * A cursor name is not a parameter, so nothing is reported to the observer.
	 */
	@Override
	public void setCursorName(String name) throws SQLException {
		delegate.setCursorName(name);
	}

	@Override
	public void setDate(int parameterIndex, Date value, Calendar cal)
			throws SQLException {
		delegate.setDate(parameterIndex, value, cal);
		// The Calendar travels as the extra varargs parameter, so listeners get the value and its
		// calendar together for the same index.
		observer.set(parameterIndex, value, cal);
	}

	@Override
	public void setDate(int parameterIndex, Date value) throws SQLException {
		delegate.setDate(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setDouble(int parameterIndex, double value) throws SQLException {
		delegate.setDouble(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setFloat(int parameterIndex, float value) throws SQLException {
		delegate.setFloat(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setInt(int parameterIndex, int value) throws SQLException {
		delegate.setInt(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setLong(int parameterIndex, long value) throws SQLException {
		delegate.setLong(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setNull(int paramIndex, int sqlType, String typeName)
			throws SQLException {
		delegate.setNull(paramIndex, sqlType, typeName);
		// The observer receives an explicit null value followed by sqlType and typeName as extra
		// parameters.
		observer.set(paramIndex, null, sqlType, typeName);
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		delegate.setNull(parameterIndex, sqlType);
		// For example, setNull(2, Types.INTEGER) reports index 2, value null and the single extra
		// parameter Types.INTEGER.
		observer.set(parameterIndex, null, sqlType);
	}

	@Override
	public void setObject(int parameterIndex, Object value, int targetSqlType,
			int scale) throws SQLException {
		delegate.setObject(parameterIndex, value, targetSqlType, scale);
		// targetSqlType and scale are reported in the same order the driver receives them.
		observer.set(parameterIndex, value, targetSqlType, scale);
	}

	@Override
	public void setObject(int parameterIndex, Object value, int targetSqlType)
			throws SQLException {
		delegate.setObject(parameterIndex, value, targetSqlType);
		observer.set(parameterIndex, value, targetSqlType);
	}

	@Override
	public void setObject(int parameterIndex, Object value) throws SQLException {
		delegate.setObject(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setRef(int parameterIndex, Ref value) throws SQLException {
		delegate.setRef(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setShort(int parameterIndex, short value) throws SQLException {
		delegate.setShort(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setString(int parameterIndex, String value) throws SQLException {
		delegate.setString(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setTime(int parameterIndex, Time value, Calendar cal)
			throws SQLException {
		delegate.setTime(parameterIndex, value, cal);
		observer.set(parameterIndex, value, cal);
	}

	@Override
	public void setTime(int parameterIndex, Time value) throws SQLException {
		delegate.setTime(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp value, Calendar cal)
			throws SQLException {
		delegate.setTimestamp(parameterIndex, value, cal);
		observer.set(parameterIndex, value, cal);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp value)
			throws SQLException {
		delegate.setTimestamp(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setUnicodeStream(int parameterIndex, InputStream value,
			int length) throws SQLException {
		InputStream is;
		// The legacy unicode stream binding follows the same wrapping rule as the ascii and binary
		// variants.
		if (persistence.isInputStreamSupport()) {
			is = new StreamWrapper(value);
		} else {
			is = value;
		}
		delegate.setUnicodeStream(parameterIndex, is, length);
		observer.set(parameterIndex, is, length);
	}

	@Override
	public void setURL(int parameterIndex, URL value) throws SQLException {
		delegate.setURL(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x)
			throws SQLException {
		// These overloads, with or without a long length, share the decision in
		// getInputStreamWrapper.
		InputStream is = getInputStreamWrapper(x);
		delegate.setAsciiStream(parameterIndex, is);
		observer.set(parameterIndex, is);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
		InputStream is = getInputStreamWrapper(x);
		delegate.setAsciiStream(parameterIndex, is, length);
		observer.set(parameterIndex, is, length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x)
			throws SQLException {
		InputStream is = getInputStreamWrapper(x);
		delegate.setBinaryStream(parameterIndex, is);
		observer.set(parameterIndex, is);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
		InputStream is = getInputStreamWrapper(x);
		delegate.setBinaryStream(parameterIndex, is, length);
		observer.set(parameterIndex, is, length);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length)
			throws SQLException {
		// Blob streams go to the driver and the observer as received, without consulting
		// isInputStreamSupport.
		delegate.setBlob(parameterIndex, inputStream, length);
		observer.set(parameterIndex, inputStream, length);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream)
			throws SQLException {
		delegate.setBlob(parameterIndex, inputStream);
		observer.set(parameterIndex, inputStream);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader,
			long length) throws SQLException {
		// The possibly wrapped reader is the object both the driver reads and the observer is
		// given.
		Reader r = getReaderWrapper(reader);
		delegate.setCharacterStream(parameterIndex, r, length);
		observer.set(parameterIndex, r, length);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader)
			throws SQLException {
		Reader r = getReaderWrapper(reader);
		delegate.setCharacterStream(parameterIndex, r);
		observer.set(parameterIndex, r);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		// Clob and NClob readers likewise go to the driver and the observer as received, without
		// consulting isReaderSupport.
		delegate.setClob(parameterIndex, reader, length);
		observer.set(parameterIndex, reader, length);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		delegate.setClob(parameterIndex, reader);
		observer.set(parameterIndex, reader);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value,
			long length) throws SQLException {
		Reader r = getReaderWrapper(value);
		delegate.setNCharacterStream(parameterIndex, r, length);
		observer.set(parameterIndex, r, length);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value)
			throws SQLException {
		Reader r = getReaderWrapper(value);
		delegate.setNCharacterStream(parameterIndex, r);
		observer.set(parameterIndex, r);
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		delegate.setNClob(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		delegate.setNClob(parameterIndex, reader, length);
		observer.set(parameterIndex, reader, length);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		delegate.setNClob(parameterIndex, reader);
		observer.set(parameterIndex, reader);
	}

	@Override
	public void setNString(int parameterIndex, String value)
			throws SQLException {
		delegate.setNString(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setRowId(int parameterIndex, RowId value) throws SQLException {
		delegate.setRowId(parameterIndex, value);
		observer.set(parameterIndex, value);
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject)
			throws SQLException {
		delegate.setSQLXML(parameterIndex, xmlObject);
		observer.set(parameterIndex, xmlObject);
	}

	/**
	 * Returns a new StreamWrapper around value when input stream support is on, otherwise value
	 * itself; each call builds a fresh wrapper, so binding the same stream twice yields two
	 * distinct wrappers.
	 */
	private InputStream getInputStreamWrapper(InputStream value) {
		InputStream is;
		if (persistence.isInputStreamSupport()) {
			is = new StreamWrapper(value);
		} else {
			is = value;
		}
		return is;
	}

	/**
	 * Reader counterpart of getInputStreamWrapper, driven by isReaderSupport and used by the
	 * long-length and no-length character and national character stream setters.
	 */
	private Reader getReaderWrapper(Reader reader) {
		Reader r;
		if (persistence.isReaderSupport()) {
			r = new ReaderWrapper(reader);
		} else {
			r = reader;
		}
		return r;
	}
}
