#!/usr/bin/env python3
"""The data-binding and view-binding compiler step of the build (no Android Gradle plugin here).

Usage: databinding.py SRC_RES OUT_RES OUT_JAVA SRC_JAVA_ROOT...
Mirrors SRC_RES into OUT_RES, each <layout> file turned into the plain layout aapt reads (<layout>,
<data> and @{} attributes dropped; root tagged "layout/<name>_0", each bound view "binding_N" from 1
in document order), and writes into OUT_JAVA the classes the compiler would: Binding + BindingImpl per
<layout>, a ViewBinding class per plain layout, BR, the mappers and DataBindingComponent, except those
whose source exists under a SRC_JAVA_ROOT. Unchanged outputs are not rewritten; stale ones are removed.
"""
import os
import re
import sys
from xml.dom import minidom

LIB, APP = 'com.example.advertisinglibrary', 'com.cydelia.jushangtou'
APP_LAYOUTS = {'activity_splash'}          # layouts of the app module; all others are the library's
VARIABLES = {'clickListener': 'android.view.View.OnClickListener'}
ADAPTERS = {'onNotQuickClick', 'onQuickClick'}   # @BindingAdapter functions in util/OnClick.kt
ANDROID_VIEW = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}
NON_VIEWS = {'requestFocus', 'tag', 'fragment'}  # elements that give no binding field
EXPR = re.compile(r'^@\{(.*)\}$')
BASE_MAPPER = 'androidx.databinding.library.baseAdapters.DataBinderMapperImpl'


def pkg_of(layout):
    return APP if layout in APP_LAYOUTS else LIB


def camel(name, upper=False):
    parts = [p for p in name.split('_') if p]
    s = parts[0] + ''.join(p[0].upper() + p[1:] for p in parts[1:])
    return s[0].upper() + s[1:] if upper else s


def binding_class(layout):
    return camel(layout, True) + 'Binding'


class Node:
    """A view of a layout that the binding classes know of."""

    def __init__(self, el, layouts):
        tag = el.tagName
        inc = el.getAttribute('layout').split('/')[-1] if tag == 'include' else None
        self.include = inc if inc in layouts else None      # an unknown (library) layout is a plain View
        if self.include:
            self.cls = pkg_of(inc) + '.databinding.' + binding_class(inc)
        else:
            tag = el.getAttribute('class') if tag == 'view' else 'View' if tag == 'include' else tag
            self.cls = tag if '.' in tag else ('android.webkit.' if tag == 'WebView' else
                                               'android.view.' if tag in ANDROID_VIEW else 'android.widget.') + tag
        rid = el.getAttribute('android:id')
        self.id = rid.split('/')[-1] if rid else None
        self.rid = ('android.R.id.' if rid.startswith('@android:') else 'R.id.') + self.id if rid else None
        self.field = camel(self.id) if rid else None
        self.calls, self.index = [], None

    def name(self):    # the Impl's name for the view
        return self.field or 'mboundView%d' % self.index

    def value(self):
        """The expression the Impl passes for this view, read from the bindings array."""
        if self.include:
            return '(bindings[%d] != null) ? %s.bind((android.view.View) bindings[%d]) : null' % (
                self.index, self.cls, self.index)
        return '(%s) bindings[%d]' % (self.cls, self.index)


def views(el, layouts, out):
    """Appends the view nodes under el (el included) to out, in document order."""
    if el.tagName not in NON_VIEWS:
        out.append((el, Node(el, layouts)))
    for c in el.childNodes:
        if c.nodeType == c.ELEMENT_NODE:
            views(c, layouts, out)
    return out


class Layout:
    def __init__(self, name, path, layouts):
        self.name, self.pkg, self.cls = name, pkg_of(name), binding_class(name)
        self.doc = minidom.parse(path)
        top = self.doc.documentElement
        self.databinding = top.tagName == 'layout'
        self.variables = []
        if self.databinding:
            for data in top.getElementsByTagName('data'):
                self.variables += [v.getAttribute('name') for v in data.getElementsByTagName('variable')]
            bad = [v for v in self.variables if v not in VARIABLES]
            if bad:
                sys.exit('databinding.py: %s: unknown variable %s' % (name, bad))
            self.root = next(c for c in top.childNodes if c.nodeType == c.ELEMENT_NODE and c.tagName != 'data')
        else:
            self.root = top
        if self.databinding and self.root.tagName == 'merge':
            sys.exit('databinding.py: %s: <merge> root not supported' % name)
        self.ignored = not self.databinding and (self.root.tagName == 'merge' or
                                                 self.root.getAttribute('tools:viewBindingIgnore') == 'true')
        self.layouts = layouts

    def analyse(self):
        """Numbers the views as the compiler does: root 0, bound views 1.., then id'd views."""
        nodes = views(self.root, self.layouts, [])
        self.rootnode = nodes[0][1]
        self.rootnode.index = 0
        seen = set()
        for el, n in nodes:
            if n.id in seen:    # a repeated id gives no second field, as in the real compiler
                n.id = n.rid = n.field = None
            seen.add(n.id)
            for k, v in list(el.attributes.items()):
                m = EXPR.match(v)
                if not m:
                    continue
                adapter = k.split(':')[-1]
                if adapter not in ADAPTERS or m.group(1).strip() not in self.variables or n.include:
                    sys.exit('databinding.py: %s: unsupported expression %s="%s"' % (self.name, k, v))
                n.calls.append(adapter)
                el.removeAttribute(k)
            if self.databinding and n.include and self.layouts[n.include]:
                sys.exit('databinding.py: %s: include of data-binding layout %s' % (self.name, n.include))
        bound = [n for _, n in nodes[1:] if n.calls]
        for i, n in enumerate(bound, 1):
            n.index = i
        self.with_ids = [n for _, n in nodes[1:] if n.id and not n.calls]
        for i, n in enumerate(self.with_ids, len(bound) + 1):
            n.index = i
        self.size = 1 + len(bound) + len(self.with_ids)
        self.targets = sorted([self.rootnode] + bound, key=Node.name)   # views whose tag is cleared
        self.fields = sorted([n for _, n in nodes if n.field], key=lambda n: n.field)
        for el, n in nodes:
            if n.calls:
                el.setAttribute('android:tag', 'binding_%d' % n.index)

    def plain_xml(self):
        """The layout as aapt must see it."""
        top, root = self.doc.documentElement, self.root
        attrs = [(k, v) for k, v in top.attributes.items() if k.startswith('xmlns') and not root.hasAttribute(k)]
        attrs += [(k, v) for k, v in root.attributes.items() if k != 'android:tag']
        for k in list(root.attributes.keys()):
            root.removeAttribute(k)
        for k, v in attrs + [('android:tag', 'layout/%s_0' % self.name)]:
            root.setAttribute(k, v)
        self.doc.replaceChild(root, top)
        return ('<?xml version="1.0" encoding="utf-8"?>\n' + '\n'.join(n.toxml() for n in self.doc.childNodes) + '\n').encode()


class Imports:
    """Simple names for the classes a generated file uses; a clashing name stays qualified."""

    def __init__(self, pkg, *names):
        self.pkg, self.names = pkg, {}
        for n in names:
            self(n)

    def __call__(self, fqcn):
        return fqcn.split('.')[-1] if self.names.setdefault(fqcn.split('.')[-1], fqcn) == fqcn else fqcn

    def block(self):
        groups = {}
        for f in sorted(n for n in self.names.values() if n.rsplit('.', 1)[0] != self.pkg):
            groups.setdefault(f.split('.')[0], []).append('import %s;\n' % f)
        return '\n'.join(''.join(g) for _, g in sorted(groups.items()))


def wrap(head, items, tail, ind='      '):
    """Joins items after head and wraps at 100 columns as the committed classes do."""
    lines, cur = [], head
    for i, it in enumerate(items):
        s = it + (tail if i == len(items) - 1 else ',')
        if len(cur) + 1 + len(s) > 100 and cur != head:
            lines.append(cur)
            cur = ind + s
        else:
            cur += ('' if cur.endswith('(') else ' ') + s
    return '\n'.join(lines + [cur]) if items else head + tail


def view_binding(L):
    imp = Imports(L.pkg + '.databinding', 'android.view.LayoutInflater', 'android.view.View', 'android.view.ViewGroup',
                  'androidx.annotation.NonNull', 'androidx.annotation.Nullable',
                  'androidx.viewbinding.ViewBinding', 'androidx.viewbinding.ViewBindings', L.pkg + '.R')
    root = imp(L.rootnode.cls)
    types = {n.field: imp(n.cls) for n in L.fields}
    C = L.cls
    fields = ''.join('  @NonNull\n  public final %s %s;\n\n' % (types[n.field], n.field) for n in L.fields)
    params = ['@NonNull %s rootView' % root] + ['@NonNull %s %s' % (types[n.field], n.field) for n in L.fields]
    assigns = ''.join('    this.%s = %s;\n' % (f, f) for f in ['rootView'] + [n.field for n in L.fields])
    body, args = [], ['(%s) rootView' % root]
    for n in L.fields:
        f, t = n.field, types[n.field]
        if n is L.rootnode:
            body.append('      %s %s = (%s) rootView;\n' % (t, f, t))
        elif n.include:
            body.append('      id = %s;\n      View %s = ViewBindings.findChildViewById(rootView, id);\n'
                        '      if (%s == null) {\n        break missingId;\n      }\n'
                        '      %s binding_%s = %s.bind(%s);\n' % (n.rid, f, f, t, f, t, f))
        else:
            body.append('      id = %s;\n      %s %s = ViewBindings.findChildViewById(rootView, id);\n'
                        '      if (%s == null) {\n        break missingId;\n      }\n' % (n.rid, t, f, f))
        args.append('binding_' + f if n.include else f)
    ret = wrap('      return new %s(' % C, args, ');', '          ')
    if any(n is not L.rootnode for n in L.fields):
        bind = ('    int id;\n    missingId: {\n%s\n%s\n    }\n'
                '    String missingId = rootView.getResources().getResourceName(id);\n'
                '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));\n'
                % ('\n'.join(body), ret))
    else:
        bind = ('    if (rootView == null) {\n      throw new NullPointerException("rootView");\n    }\n'
                + ''.join(body) + ret[2:] + '\n')
    return f'''package {L.pkg}.databinding;

{imp.block()}
/**
 * Views of {L.name}, generated by build-tools/databinding.py.
 */
public final class {C} implements ViewBinding {{
  @NonNull
  private final {root} rootView;

{fields}{wrap('  private %s(' % C, params, ') {')}
{assigns}  }}

  @Override
  @NonNull
  public {root} getRoot() {{
    return rootView;
  }}

  @NonNull
  public static {C} inflate(@NonNull LayoutInflater inflater) {{
    return inflate(inflater, null, false);
  }}

  @NonNull
{wrap('  public static %s inflate(' % C, ['@NonNull LayoutInflater inflater', '@Nullable ViewGroup parent', 'boolean attachToParent'], ') {')}
    View root = inflater.inflate(R.layout.{L.name}, parent, false);
    if (attachToParent) {{
      parent.addView(root);
    }}
    return bind(root);
  }}

  @NonNull
  public static {C} bind(@NonNull View rootView) {{
{bind}  }}
}}
'''


def base_binding(L):
    imp = Imports(L.pkg + '.databinding', 'android.view.LayoutInflater', 'android.view.View', 'android.view.ViewGroup',
                  'androidx.annotation.NonNull', 'androidx.annotation.Nullable',
                  'androidx.databinding.DataBindingUtil', 'androidx.databinding.ViewDataBinding', L.pkg + '.R')
    if L.variables:
        imp('androidx.databinding.Bindable')
    types = {n.field: imp(n.cls) for n in L.fields}
    C, R = L.cls, 'R.layout.' + L.name
    fields = ''.join('  @NonNull\n  public final %s %s;\n\n' % (types[n.field], n.field) for n in L.fields)
    var, t = '', imp('android.view.View') + '.OnClickListener'
    if L.variables:    # clickListener, the only variable (VARIABLES)
        fields += '  @Bindable\n  protected %s mClickListener;\n\n' % t
        var = ('  public abstract void setClickListener(@Nullable %s clickListener);\n\n  @Nullable\n'
               '  public %s getClickListener() {\n    return mClickListener;\n  }\n\n' % (t, t))
    params = ['Object _bindingComponent', 'View _root', 'int _localFieldCount'] + [
        '%s %s' % (types[n.field], n.field) for n in L.fields]
    assigns = ''.join('    this.%s = %s;\n' % (n.field, n.field) for n in L.fields)
    return f'''package {L.pkg}.databinding;

{imp.block()}
/**
 * Data-binding base for {L.name}, generated by build-tools/databinding.py.
 */
public abstract class {C} extends ViewDataBinding {{
{fields}{wrap('  protected %s(' % C, params, ') {')}
    super(_bindingComponent, _root, _localFieldCount);
{assigns}  }}

{var}  @NonNull
{wrap('  public static %s inflate(' % C, ['@NonNull LayoutInflater inflater', '@Nullable ViewGroup root', 'boolean attachToRoot'], ') {')}
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }}

  @NonNull
  @Deprecated
{wrap('  public static %s inflate(' % C, ['@NonNull LayoutInflater inflater', '@Nullable ViewGroup root', 'boolean attachToRoot', '@Nullable Object component'], ') {')}
    return ViewDataBinding.<{C}>inflateInternal(inflater, {R}, root, attachToRoot, component);
  }}

  @NonNull
  public static {C} inflate(@NonNull LayoutInflater inflater) {{
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }}

  @NonNull
  @Deprecated
{wrap('  public static %s inflate(' % C, ['@NonNull LayoutInflater inflater', '@Nullable Object component'], ') {')}
    return ViewDataBinding.<{C}>inflateInternal(inflater, {R}, null, false, component);
  }}

  public static {C} bind(@NonNull View view) {{
    return bind(view, DataBindingUtil.getDefaultComponent());
  }}

  @Deprecated
{wrap('  public static %s bind(' % C, ['@NonNull View view', '@Nullable Object component'], ') {')}
    return ({C})bind(component, view, {R});
  }}
}}
'''


def impl_binding(L):
    C = L.cls + 'Impl'
    ids = ''.join('        sViewsWithIds.put(%s, %d);\n' % (n.rid, n.index) for n in L.with_ids)
    ids = '        sViewsWithIds = new android.util.SparseIntArray();\n' + ids if ids else '        sViewsWithIds = null;\n'
    own = [n for n in L.targets if not n.field]
    decl = ''.join('    @NonNull\n    private final %s %s;\n' % (n.cls, n.name()) for n in own)
    tags = ''.join(('        this.%s = %s;\n' % (n.name(), n.value()) if not n.field else '')
                   + '        this.%s.setTag(null);\n' % n.name() for n in L.targets)
    sup = ''.join('\n            , ' + n.value() for n in L.fields)
    calls = ''.join('            com.example.advertisinglibrary.util.OnClickKt.%s(this.%s, clickListener);\n'
                    % (a, n.name()) for n in L.targets for a in n.calls)
    if L.variables:
        flags, setvar = '0x2L', '''        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
'''
        setter = '''
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
'''
        execute = '''        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
''' + ('''        android.view.View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0x3L) != 0) {
%s        }
''' % calls if calls else '')
        mapping = '        flag 0 (0x1L): clickListener\n        flag 1 (0x2L): null\n'
    else:
        flags, setvar, setter, mapping = '0x1L', '', '', '        flag 0 (0x1L): null\n'
        execute = '        synchronized(this) {\n            mDirtyFlags = 0;\n        }\n'
    br = 'import %s.BR;\n' % L.pkg if L.variables else ''
    return f'''package {L.pkg}.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

{br}import {L.pkg}.R;

public class {C} extends {L.cls} {{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {{
        sIncludes = null;
{ids}    }}
{decl}
    public {C}(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {{
        this(bindingComponent, root, mapBindings(bindingComponent, root, {L.size}, sIncludes, sViewsWithIds));
    }}
    private {C}(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {{
        super(bindingComponent, root, 0{sup}
            );
{tags}        setRootTag(root);
        invalidateAll();
    }}

    @Override
    public void invalidateAll() {{
        synchronized(this) {{
                mDirtyFlags = {flags};
        }}
        requestRebind();
    }}

    @Override
    public boolean hasPendingBindings() {{
        synchronized(this) {{
            if (mDirtyFlags != 0) {{
                return true;
            }}
        }}
        return false;
    }}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {{
        boolean variableSet = true;
{setvar}            return variableSet;
    }}
{setter}
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {{
        return false;
    }}

    @Override
    protected void executeBindings() {{
{execute}    }}
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
{mapping}    flag mapping end*/
}}
'''


def br(pkg):
    fields = '\n'.join('  public static final int %s = %d;\n' % (v, i) for i, v in enumerate(['_all'] + sorted(VARIABLES)))
    return 'package %s;\n\npublic class BR {\n%s}\n' % (pkg, fields)


def mapper(pkg, layouts, deps, variables):
    """A module's DataBinderMapperImpl in the form the compiler writes it."""
    consts = ''.join('  private static final int LAYOUT_%s = %d;\n\n' % (l.name.replace('_', '').upper(), i)
                     for i, l in enumerate(layouts, 1))
    puts = ''.join('    INTERNAL_LAYOUT_ID_LOOKUP.put(%s.R.layout.%s, LAYOUT_%s);\n'
                   % (pkg, l.name, l.name.replace('_', '').upper()) for l in layouts)
    cases = ''.join(f'''        case  LAYOUT_{l.name.replace('_', '').upper()}: {{
          if ("layout/{l.name}_0".equals(tag)) {{
            return new {l.pkg}.databinding.{l.cls}Impl(component, view);
          }}
          throw new IllegalArgumentException("The tag for {l.name} is invalid. Received: " + tag);
        }}
''' for l in layouts)
    keys = ''.join('      sKeys.put("layout/%s_0", %s.R.layout.%s);\n' % (l.name, pkg, l.name) for l in layouts)
    brs = ''.join('      sKeys.put(%d, "%s");\n' % (i, v) for i, v in enumerate(['_all'] + variables))
    adds = ''.join('    result.add(new %s());\n' % d for d in deps)
    return f'''package {pkg};

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {{
{consts}  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray({len(layouts)});

  static {{
{puts}  }}

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {{
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {{
      final Object tag = view.getTag();
      if(tag == null) {{
        throw new RuntimeException("view must have a tag");
      }}
      switch(localizedLayoutId) {{
{cases}      }}
    }}
    return null;
  }}

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {{
    if(views == null || views.length == 0) {{
      return null;
    }}
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {{
      final Object tag = views[0].getTag();
      if(tag == null) {{
        throw new RuntimeException("view must have a tag");
      }}
      switch(localizedLayoutId) {{
      }}
    }}
    return null;
  }}

  @Override
  public int getLayoutId(String tag) {{
    if (tag == null) {{
      return 0;
    }}
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }}

  @Override
  public String convertBrIdToString(int localId) {{
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }}

  @Override
  public List<DataBinderMapper> collectDependencies() {{
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>({len(deps)});
{adds}    return result;
  }}

  private static class InnerBrLookup {{
    static final SparseArray<String> sKeys = new SparseArray<String>({len(variables) + 1});

    static {{
{brs}    }}
  }}

  private static class InnerLayoutIdLookup {{
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>({len(layouts)});

    static {{
{keys}    }}
  }}
}}
'''


GLUE = {
    'androidx.databinding.DataBindingComponent':
        'package androidx.databinding;\n\npublic interface DataBindingComponent {\n}\n',
    'androidx.databinding.DataBinderMapperImpl':
        'package androidx.databinding;\n\npublic class DataBinderMapperImpl extends MergedDataBinderMapper {\n'
        '  DataBinderMapperImpl() {\n    addMapper(new %s.DataBinderMapperImpl());\n  }\n}\n' % APP,
}


def sync(root, files):
    """Writes files ({relative path: bytes}) under root when changed and removes every other file."""
    for rel, data in files.items():
        path = os.path.join(root, rel)
        try:
            with open(path, 'rb') as f:
                if f.read() == data:
                    continue
        except OSError:
            os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(data)
    for d, _, names in os.walk(root, topdown=False):
        for n in names:
            if os.path.relpath(os.path.join(d, n), root) not in files:
                os.remove(os.path.join(d, n))
        if d != root and not os.listdir(d):
            os.rmdir(d)


def main(src_res, out_res, out_java, *java_roots):
    res = {}
    for d, _, names in os.walk(src_res):
        for n in names:
            with open(os.path.join(d, n), 'rb') as f:
                res[os.path.relpath(os.path.join(d, n), src_res)] = f.read()
    layout_files = sorted(r for r in res if r.startswith('layout') and r.endswith('.xml'))
    kinds, layouts = {}, {}
    parsed = [(r, Layout(os.path.basename(r)[:-4], os.path.join(src_res, r), kinds)) for r in layout_files]
    kinds.update((L.name, L.databinding) for r, L in sorted(parsed, key=lambda p: p[0].startswith('layout/'))
                 if not L.ignored)
    for r, L in parsed:
        if not L.ignored:
            L.analyse()
        if L.databinding:
            res[r] = L.plain_xml()
        if os.path.dirname(r) == 'layout' and not L.ignored:
            layouts[L.name] = L
    out = {}
    for L in layouts.values():
        if L.databinding:
            out[L.pkg + '.databinding.' + L.cls] = base_binding(L)
            out[L.pkg + '.databinding.' + L.cls + 'Impl'] = impl_binding(L)
        else:
            out[L.pkg + '.databinding.' + L.cls] = view_binding(L)
    app = [L for n, L in sorted(layouts.items()) if L.databinding and L.pkg == APP]
    out[APP + '.DataBinderMapperImpl'] = mapper(APP, app, [BASE_MAPPER, LIB + '.DataBinderMapperImpl'], sorted(VARIABLES))
    for lib in ('com.yang.http', 'com.chad.library'):
        out[lib + '.DataBinderMapperImpl'] = mapper(lib, [], [BASE_MAPPER], [])
    out[LIB + '.BR'], out[APP + '.BR'] = br(LIB), br(APP)
    out.update(GLUE)
    java = {}
    for cls, text in out.items():
        rel = cls.replace('.', '/')
        if not any(os.path.exists(os.path.join(j, rel + ext)) for j in java_roots for ext in ('.java', '.kt')):
            java[rel + '.java'] = text.encode()
    sync(out_res, res)
    sync(out_java, java)
    print('databinding.py: %d layouts, %d classes generated' % (len(layouts), len(java)))


if __name__ == '__main__':
    if len(sys.argv) < 4:
        sys.exit(__doc__)
    main(*sys.argv[1:])
