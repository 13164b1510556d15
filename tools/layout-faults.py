"""Lists layouts whose views have no place: a toolbar at the bottom, a LinearLayout with no orientation and several
children, a match_parent view ahead of others in a LinearLayout, or three or more children with no place in a frame,
relative or constraint layout (no gravity, no constraint, no rule, not filling it, no behaviour)."""
import glob
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
P = '{http://schemas.android.com/apk/res-auto}'
STACKS = ('FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'CoordinatorLayout', 'merge')

def placed(child, parent):
    keys = child.attrib.keys()
    if P + 'layout_behavior' in keys or child.get(A + 'layout_width') == child.get(A + 'layout_height') == 'match_parent':
        return True
    if parent.endswith('ConstraintLayout'):
        return any(k.startswith(P + 'layout_constraint') for k in keys)
    if parent.endswith('RelativeLayout'):
        return any(k.startswith(A + 'layout_') and k[len(A):] not in ('layout_width', 'layout_height') and 'margin' not in k for k in keys)
    return A + 'layout_gravity' in keys

def faults(node, path, out):
    tag = node.tag.split('.')[-1]
    kids = [k for k in node if k.get(A + 'visibility') != 'gone']
    if tag == 'LinearLayout' and len(kids) > 1:
        vertical = node.get(A + 'orientation') == 'vertical'
        if node.get(A + 'orientation') is None:
            out.append(f'{path}: LinearLayout {node.get(A + "id", "")} has no orientation')
        size = A + ('layout_height' if vertical else 'layout_width')
        for k in kids[:-1]:
            if k.get(size) in ('match_parent', 'fill_parent') and k.get(A + 'layout_weight') is None:
                out.append(f'{path}: {k.get(A + "id", k.tag)} takes the whole LinearLayout ahead of others')
    if tag in STACKS and len([k for k in kids if not placed(k, tag)]) >= 3:
        out.append(f'{path}: {tag} {node.get(A + "id", "")} stacks {len(kids)} views with no place')
    if tag == 'Toolbar' and node.get(A + 'layout_gravity') == 'bottom':
        out.append(f'{path}: the toolbar lies at the bottom')
    for k in node:
        faults(k, path, out)

out = []
for f in sorted(glob.glob('src/main/res/layout/*.xml')):
    faults(ET.parse(f).getroot(), f.split('/')[-1], out)
print('\n'.join(out))
