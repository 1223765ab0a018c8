/*
 * A dialog entry marked as a folder, holding a folder id, a name and a list of dialog strings.
 */
package org.telegram.plus.models;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public class Folders extends TLRPC.Dialog {
    public ArrayList<String> dialogs;
    public String folderId;
    public String folderName;
    public Folders(){
        super();
        isFolder = true;
    }
}
