/*
 * Sits in JobIntentService's own package because dequeueWork and GenericWorkItem are
 * package-private and could not be overridden from elsewhere.
 */
package android.support.v4.app;

/**
 * dequeueWork 可能抛出 SecurityException，此处 catch 住避免崩溃.
 */
public abstract class FcmJobIntentService extends JobIntentService {

  @Override
  GenericWorkItem dequeueWork() {
    // Stays null when the exception is caught, and JobIntentService reads a null item as no
    // remaining work.
    GenericWorkItem genericWorkItem = null;
    try{
      genericWorkItem = super.dequeueWork();
    }catch (SecurityException ignore){
    }
    return genericWorkItem;
  }

}
