/*
 * Parses message bodies of one fixed MessageType into instances of one class by handing the JSON
 * text to JsonUtils.parseObject. Messages of any other type give null.
 */
package com.ss.android.ugc.core.depend.websocket;

import com.bytedance.ies.api.JsonUtils;
import com.ss.android.ugc.core.model.websocket.MessageType;

public class SingleMessageParser<T extends IWSMessage>
  implements IWSMessageManager.ResponseParser<T>
{
  private Class<T> mClass;
  private MessageType mMessageType;

  public SingleMessageParser(MessageType paramMessageType, Class<T> paramClass)
  {
    this.mMessageType = paramMessageType;
    this.mClass = paramClass;
    // Both checks run after assignment, so an instance never exists with a null type or class.
    if ((this.mMessageType == null) || (this.mClass == null))
      throw new IllegalArgumentException("arguments must not null");
  }

  // Returns null when the type does not match or parsing fails.
  public T parse(String paramString1, MessageType paramMessageType, String paramString2)
  {
    // Catching Throwable also swallows Errors, so any parsing failure ends as the null return
    // below.
    try
    {
      T localObject;
      // The type is compared by reference with ==, and the first string argument is never read.
      if (paramMessageType == this.mMessageType)
        localObject = (T) JsonUtils.parseObject(paramString2, this.mClass);
      else
        localObject = null;
      return localObject;
    }
    catch (Throwable localThrowable)
    {
    }
    return null;
  }
}
