/*
 * AlleVoSheetBase.injectOnce calls it, guarded by a flag so it runs once per sheet.
 */
package app.allevo.sheet;

/**
 * Implemented by the component; AlleVoSheetBase casts its generated component to it to inject the
 * sheet's view model and price formatter.
 */
public interface AlleVoSheetInjector{
  void inject(AlleVoSheet alleVoSheet);
}
