/*
 * A read-only panel showing the lock on one item. It shows the state description, owner, creation
 * and expiry times, token, a needs-lock answer, and the lock comment in a text area. All values
 * are set once in the constructor. Without a LockInfo, every lock-specific field gets null text,
 * while the state and the Yes/No answer are always filled. buildPanel stacks the six labels and
 * then the comment area.
 */
package talvatra;

import java.util.Date;

import javax.swing.JComponent;

public final class PropertyDetailsPanel
    extends DetailsPanelBase
{
    private final LabelComponent nameField = LabelComponent.create(LockStrings.getStateLabel());
    private final LabelComponent typeField = LabelComponent.create(LockStrings.getOwnerLabel());
    private final LabelComponent sizeField = LabelComponent.create(LockStrings.getCreatedAtLabel());
    private final LabelComponent revisionField = LabelComponent.create(LockStrings.getExpiresAtLabel());
    private final LabelComponent dateField = LabelComponent.create(LockStrings.getTokenIdLabel());
    private final LabelComponent lockedField = LabelComponent.create(LockStrings.getNeedsLockLabel());
    private final TextAreaField previewLabel = TextAreaFactory.create(LockStrings.getCommentLabel());

    public PropertyDetailsPanel(String propertyName, LockStatus propertyData, LockInfo lockInfo, boolean isLocked)
    {
        // The title is built from the property name passed in.
        title = LockStrings.getLockOnTitle(propertyName);

        // propertyData must be non-null because its description is read directly. lockInfo may be
        // null, and each field then gets null text.
        nameField.setText(propertyData.description);
        typeField.setText(lockInfo != null ? lockInfo.owner : null);
        sizeField.setText(lockInfo != null ? formatDate(lockInfo.createdAt) : null);
        revisionField.setText(lockInfo != null ? formatDate(lockInfo.expiresAt) : null);
        dateField.setText(lockInfo != null ? lockInfo.token : null);
        // This label is titled as needs-lock and shows "Yes" or "No" from isLocked.
        lockedField.setText(isLocked ? "Yes" : "No");
        previewLabel.setText(lockInfo != null ? lockInfo.comment : null);
        // The comment area is shown but the user cannot edit it.
        previewLabel.setEditable(false);
    }

    public final JComponent buildPanel()
    {
        FormPanelBuilder builder = new FormPanelBuilder();

        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();

        builder.addRowLeft();
        builder.addRowLeft3();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();

        // The extra indices after the sixth label are 11 (gap), 12 (built with 30) and 13. The
        // comment area starts at 12 and spans 2, through 13.
        builder.addRowLeft2();
        builder.addRowLeft(30);
        builder.addRowRight();

        // The labels go at 0, 2, 4, 6, 8 and 10, matching the addRowLeft calls.
        builder.addEditor(nameField, 0, 0);
        builder.addEditor(typeField, 2, 0);
        builder.addEditor(sizeField, 4, 0);
        builder.addEditor(revisionField, 6, 0);
        builder.addEditor(dateField, 8, 0);
        builder.addEditor(lockedField, 10, 0);
        builder.addEditor(previewLabel, 12, 0, 2, 1);

        return builder.panel;
    }

    private String formatDate(Date date)
    {
        // A missing date stays null instead of being formatted, so the label shows no text.
        if (date == null)
        {
            return null;
        }
        return DateFormats.dateFormat.format(date);
    }
}
