package com.sollerix.coco.mvp.personal.personaladdparticipate;

import com.sollerix.coco.entities.OftenContact;

import java.util.List;

/**
 * View interface for adding participants.
 * Defines callbacks used by AddParticipantPresenter
 * to update UI after async operations finish.
 */
public interface AddParticipantView {

    /** showContacts
     * Display loaded frequent contacts.
     * @param contacts list of frequent contacts
     */
    void showContacts(List<OftenContact> contacts);

    /** showShareResult
     * Handle result of sharing schedule to WeChat.
     *
     * @param success true if sharing succeeded
     * @param shareUrl shared URL
     * @param maPath mini program path
     * @param maTitle mini program title
     * @param desc description
     */
    void showShareResult(boolean success,
                         String shareUrl,
                         String maPath,
                         String maTitle,
                         String desc);

    /** showInviteResult
     * Handle result of inviting participants.
     *
     * @param success true if invite succeeded
     */
    void showInviteResult(boolean success);

    /** showError
     * Unified error handler for presenter operations.
     *
     * @param errorCode error identifier
     */
    void showError(int errorCode);
}
