/*
 * An ArrayList in which every overridden operation runs under the list's own monitor, so single
 * calls from different threads do not interleave. Each override only takes the lock and hands the
 * call to ArrayList, leaving storage and behaviour unchanged.
 */
package com.ss.android.ugc.live.app.mainprocess.hook.vivobug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * Constructors are not synchronized, since they run before the list can be shared. ArrayList
 * methods not overridden here, such as equals, hashCode, toString and containsAll, take no lock.
 */
public class SynchronizedArrayList<T> extends ArrayList<T> {
  public synchronized void add(int id, T __) {
    super.add(id, __);
  }
  public synchronized boolean add(T __) {
    return super.add(__);
  }
  public synchronized boolean addAll(Collection<? extends T> __) {
    return super.addAll(__);
  }
  public synchronized boolean addAll(int id, Collection<? extends T> __) {
    return super.addAll(id, __);
  }
  public synchronized void clear() {
    super.clear();
  }
  public synchronized Object clone() {
    return super.clone();
  }
  public synchronized boolean contains(Object __) {
    return super.contains(__);
  }
  public synchronized void ensureCapacity(int __) {
    super.ensureCapacity(__);
  }
  /**
   * The lock is held for the whole traversal, so the consumer runs while other threads' calls on
   * this list wait. The same holds for removeIf, replaceAll and sort.
   */
  public synchronized void forEach(Consumer<? super T> __) {
    super.forEach(__);
  }
  public synchronized T get(int position) {
    return super.get(position);
  }
  public synchronized int indexOf(Object chara) {
    return super.indexOf(chara);
  }
  public synchronized boolean isEmpty() {
    return super.isEmpty();
  }
  /**
   * Only the creation of the iterator is locked. Its later next and remove calls run without the
   * monitor, so a caller that iterates while other threads write must synchronize on this list
   * itself. The same applies to listIterator and spliterator.
   */
  public synchronized java.util.Iterator<T> iterator() {
    return super.iterator();
  }
  public synchronized int lastIndexOf(Object __) {
    return super.lastIndexOf(__);
  }
  public synchronized java.util.ListIterator<T> listIterator() {
    return super.listIterator();
  }
  public synchronized ListIterator<T> listIterator(int id) {
    return super.listIterator(id);
  }
  public synchronized T remove(int __) {
    return super.remove(__);
  }
  public synchronized boolean remove(Object obj) {
    return super.remove(obj);
  }
  public synchronized boolean removeAll(Collection<?> obj) {
    return super.removeAll(obj);
  }
  public synchronized boolean removeIf(Predicate<? super T> __) {
    return super.removeIf(__);
  }
  protected synchronized void removeRange(int start, int end) {
    super.removeRange(start, end);
  }
  public synchronized void replaceAll(UnaryOperator<T> operator) {
    super.replaceAll(operator);
  }
  public synchronized boolean retainAll(Collection<?> collection) {
    return super.retainAll(collection);
  }
  public synchronized T set(int id, T obj) {
    return super.set(id, obj);
  }
  public synchronized int size() {
    return super.size();
  }
  public synchronized java.util.Spliterator<T> spliterator() {
    return super.spliterator();
  }
  /**
   * The returned view's own methods do not pass through these overrides, so access through the
   * view is not locked by this class.
   */
  public synchronized List<T> subList(int start, int end) {
    return super.subList(start, end);
  }
  public synchronized Object[] toArray() {
    return super.toArray();
  }
  public synchronized <T1> T1[] toArray(T1[] type) {
    return super.toArray(type);
  }
  public synchronized void trimToSize() {
    super.trimToSize();
  }

  public synchronized void sort(Comparator<? super T> comparator) {
    super.sort(comparator);
  }
  public SynchronizedArrayList() {
      super();
  }
  public SynchronizedArrayList(int initialCapacity) {
      super(initialCapacity);
  }
  public SynchronizedArrayList(Collection<? extends T> t) {
    super(t);
  }
}
