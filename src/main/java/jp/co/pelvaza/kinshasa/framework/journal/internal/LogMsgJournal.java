/*
 * Declares the journal log messages as enum constants, each described only by its annotations: a
 * numeric LogLevel, labels for the expected arguments, a message template and, for all but one
 * constant, a troubleshooting hint. Templates mix named placeholders such as ${logLevel}, ${logId}
 * and ${exception} with positional ones written $0, $1 and $2, which whatever code reads these
 * annotations fills in.
 */
package jp.co.pelvaza.kinshasa.framework.journal.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * Journal機能のログID一覧です。
 */
public enum LogMsgJournal {
    
    /**
     * The first four constants share LogLevel 40000 and one argument label, the component name,
     * and each points to the components.xml file that configures the failing component.
     */
    @LogLevel(40000)
    @Args("コンポーネント名")
    @Message("<${logLevel}> ${logId} Layoutの初期化に失敗しました。[component-name=$1]")
    @TroubleShooting("<kss-journal:layout>の設定が不正です。ログを参照し、問題となっているcomponentを設定しているcomponents.xmlを修正してください。")
    /** Layoutの初期化に失敗した場合 */
    KSSFRWJNL00001,
    
    @LogLevel(40000)
    @Args("コンポーネント名")
    @Message("<${logLevel}> ${logId} ClassTypeEditorでバリデーションエラーが発生しました。[component-name=$1]")
    @TroubleShooting("<kss-journal:class-type-editor>の設定が不正です。ログを参照し、問題となっているcomponentを設定しているcomponents.xmlを修正してください。")
    /** ClassTypeEditorでバリデーションエラーが発生した場合 */
    KSSFRWJNL00003,
    
    @LogLevel(40000)
    @Args("コンポーネント名")
    @Message("<${logLevel}> ${logId} DateLayoutの設定で、<format>タグが設定されていません。[component-name=$1]")
    @TroubleShooting("<kss-journal:date-layout>の設定が不正です。ログを参照し、問題となっているcomponentを設定しているcomponents.xmlを修正してください。")
    /** DateLayoutの設定でフォーマットが設定されていない場合 */
    KSSFRWJNL00005,
    
    @LogLevel(40000)
    @Args("コンポーネント名")
    @Message("<${logLevel}> ${logId} <kss-journa:bean-meta-data> に設定されていない項目があります。[component-name=$1]")
    @TroubleShooting("<kss-journa:bean-meta-data>の設定が不正です。ログを参照し、問題となっているcomponentを設定しているcomponents.xmlを修正してください。")
    /** ビーンメタデータでバリデーションエラーが発生した場合 */
    KSSFRWJNL00006,
    
    /**
     * This and KSSFRWJNL00014 both report Journal calls made out of order, end or snapshot before
     * start, and both use LogLevel 30000 like every later constant except KSSFRWJNL00008.
     */
    @LogLevel(30000)
    @Args("コンポーネント名")
    @Message("<${logLevel}> ${logId} ジャーナルがスタートされていないにも係わらず、endメソッドが呼び出されました。[component-name=$0]")
    @TroubleShooting("ジャーナルの開始前にendが呼び出されています。Journalクラスを使用しているロジックで、startメソッドを呼び出しているかを確認してください。")
    /** ジャーナルの開始前にendが呼び出された場合 */
    KSSFRWJNL00007,
    
    @LogLevel(10000)
    @Message("<${logLevel}> ${logId} ジャーナルのsnapshotが呼び出されました。[component-name=$0,snapshot-layout-name=$1,スナップショットの登録=$2]")
    KSSFRWJNL00008,
    
    /**
     * This constant and the next two differ only in which journal output failed (end, start or
     * snapshot); each prints the layout and the exception through ${exception}.
     */
    @LogLevel(30000)
    @Args({"ジャーナルのレイアウト", "発生例外"})
    @Message("<${logLevel}> ${logId} 終了ジャーナルの出力中に予期せぬ例外が発生しました。[layout=$1,exception=${exception}]")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    /** 終了ジャーナル出力時に予期せぬエラー */
    KSSFRWJNL00009,
    
    @LogLevel(30000)
    @Args({"ジャーナルのレイアウト", "発生例外"})
    @Message("<${logLevel}> ${logId} 開始ジャーナルの出力中に予期せぬ例外が発生しました。[layout=$1,exception=${exception}]")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    /** 開始ジャーナル出力時に予期せぬエラー */
    KSSFRWJNL00010,
    
    @LogLevel(30000)
    @Args({"ジャーナルのレイアウト", "発生例外"})
    @Message("<${logLevel}> ${logId} スナップショットジャーナルの出力中に予期せぬ例外が発生しました。[layout=$1,exception=${exception}]")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    /** スナップショットジャーナル出力時に予期せぬエラー */
    KSSFRWJNL00011,
    
    /**
     * This and KSSFRWJNL00013 report a switch-layout condition that is then skipped; this template
     * prints the expression and its non-Boolean value, the next prints only the expression.
     */
    @LogLevel(30000)
    @Args({"EL式", "戻り値"})
    @Message("<${logLevel}> ${logId} switch-layoutの条件式の戻り値がBooleanではありません。この条件は無視します。[expression=$0,value=$1]")
    @TroubleShooting("EL式の実行結果がBooleanではありません。switch-layoutを定義しているcomponents.xmlを修正してください。")
    /** switch-layoutのEL式で結果がBooleanでない場合 */
    KSSFRWJNL00012,
    
    @LogLevel(30000)
    @Args({"EL式", "戻り値"})
    @Message("<${logLevel}> ${logId} switch-layoutの条件式の式解決中にエラーが発生しました。この条件は無視します。[expression=$0]")
    @TroubleShooting("EL式の実行中に例外が発生しています。switch-layoutを定義しているcomponents.xmlを修正してください。")
    /** switch-layoutのEL式で式解決に失敗した場合 */
    KSSFRWJNL00013,
    
    @LogLevel(30000)
    @Args("コンポーネント名")
    @Message("<${logLevel}> ${logId} ジャーナルは開始されていません。[component-name=$0,snapshot-layout-name=$1]")
    @TroubleShooting("ジャーナルの開始前にsnapshotが呼び出されています。Journalクラスを使用しているロジックで、startメソッドを呼び出しているかを確認してください。")
    /** ジャーナルの開始前にsnapshotが実行された場合 */
    KSSFRWJNL00014,
}
