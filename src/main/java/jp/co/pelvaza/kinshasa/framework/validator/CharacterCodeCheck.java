/*
 * Strategy for checking a string's character codes, failing with IllegalCharacterException.
 */
package jp.co.pelvaza.kinshasa.framework.validator;

import jp.co.pelvaza.kinshasa.framework.exception.IllegalCharacterException;

/**
 * 文字コードチェックを行うインターフェース
 */

public interface CharacterCodeCheck {

    public void validate(String str) throws IllegalCharacterException;
}
