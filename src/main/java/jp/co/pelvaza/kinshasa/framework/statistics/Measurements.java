package jp.co.pelvaza.kinshasa.framework.statistics;

import jp.co.pelvaza.kinshasa.framework.journal.Record;

/**
 * Creates, numbers and finishes Record instances. Each implementation decides whether records are
 * kept, rendered or logged.
 */
public interface Measurements {

  /**
   * 指定された型のRecordを生成します。<br>
   * 
   * 生成されたインスタンスはListに格納されない。 そのため、インスタンスが始まった後の登録には、 {@link #start(Record)} を使用すること。<br>
   * 
   * @param clazz クラス
   * @return 生成したインスタンス
   */
  <T extends Record> T create(Class<T> clazz);

  /**
   * 指定されたRecordをstartします。
   * 
   * @param r Record
   */
  void start(Record r);

  /**
   * <pre>
   * 指定された型のRecordを生成してstartします。
   * 
   * 生成されたインスタンスは {@link #start(Record)} に渡された後と同等の状態は維持します。
   * </pre>
   * 
   * @param <T> Record
   * @param clazz クラス
   * @return 生成したインスタンス
   */
  <T extends Record> T start(Class<T> clazz);

  /**
   * 終了時に呼び出す
   * 
   * @param record Record
   */
  void end(Record record);
}
