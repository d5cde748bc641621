/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.bm.zebralife.view.single;

public class CompleteMakeFriendInfoActivity {
}
