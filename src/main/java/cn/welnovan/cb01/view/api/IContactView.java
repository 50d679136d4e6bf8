/*
 * Receives a Contact list or an error message, with progress show and hide, and declares no inputs
 * beyond IBaseView.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.Contact;

import java.util.List;

public interface IContactView extends IBaseView {

    void getContactsSuccess(List<Contact> contacts);

    void getContactsFailed(String errorMessage);

    void showProgress();

    void hideProgress();
}
