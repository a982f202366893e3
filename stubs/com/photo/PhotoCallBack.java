// Stand-in for the private photo picker's PhotoCallBack: receives the picked image file.
package com.photo;

public interface PhotoCallBack {
    void Success(String path);

    void Failed(String message);
}
