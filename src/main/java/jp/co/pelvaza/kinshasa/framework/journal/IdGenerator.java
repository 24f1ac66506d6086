/*
 * Produces the next ID that is unique per request. Guice uses RequestIdGenerator unless another
 * binding is configured.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.journal.internal.RequestIdGenerator;

/**
 * リクエスト単位で一意になるIDを生成するインターフェース。
 */
@ImplementedBy(RequestIdGenerator.class)
public interface IdGenerator {

    String next();

}
