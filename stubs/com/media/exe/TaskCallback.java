// Stand-in for the private A/V library's TaskCallback: result of an effect task (same callbacks as ExecuteListener).
package com.media.exe;

public interface TaskCallback extends ExecuteListener {
}
